package com.gb.android.adj.models;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * This class represent an application displayed to the user, and stored in
 * database.
 * 
 */
public class Application {

	/**
	 * Application uniq identifier.
	 */
	private final int id;

	/**
	 * The category identifier of this application.
	 */
	private final int categoryId;

	/**
	 * The platform identifier of this application.
	 */
	private final int platformId;

	/**
	 * The application title: game, software, etc. that the user can download
	 * and use.
	 */
	private final String title;

	/**
	 * The editor of the application.
	 */
	private final String editor;

	/**
	 * The HTML description of the application.
	 */
	private final String description;

	/**
	 * The editor-provided HTML description of the application.
	 */
	private final String descriptionFromEditor;

	/**
	 * In Euros. A price of 0 is shown as "GRATUIT".
	 */
	private final float originalPrice;
	
	/**
	 * In Euros.
	 */
	private final float currentPrice;

	/**
	 * Is this Application a favorite of the user.
	 */
	private boolean favorite;

	/**
	 * Nothing in this class reads these three values except the getters and toString.
	 */
	private final Date guaranteeStart;
	private final Date guaranteeEnd;
	private final String guaranteeString;

	/**
	 * These links are kept as given. The plain getters return them unchanged, while the ...Link
	 * getters prepend host with no separator added between the two.
	 */
	private final String iconLink;
	private final String iconSmallLink;
	private final String downloadLink;
	private final String screenshot1Link;
	private final String screenshot2Link;
	private final String screenshot3Link;
	private final String screenshot4Link;

	private final String host;

	/**
	 * Each stays null until its setter is called. After that, get() returns null once the bitmap
	 * has been reclaimed, so readers must be ready to fetch it again.
	 */
	private WeakReference<Bitmap> screenshot1Bitmap = null;
	private WeakReference<Bitmap> screenshot2Bitmap = null;
	private WeakReference<Bitmap> screenshot3Bitmap = null;
	private WeakReference<Bitmap> screenshot4Bitmap = null;

	/**
	 * Create a new Application.
	 * 
	 * @param id
	 * @param categoryId
	 * @param platformId
	 * @param title
	 * @param editor
	 * @param description
	 * @param descriptionFromEditor
	 * @param originalPrice
	 * @param currentPrice
	 * @param favorite
	 * @param guaranteeStart
	 * @param guaranteeEnd
	 * @param guaranteeString
	 * @param host
	 * @param iconLink
	 * @param iconSmallLink
	 * @param downloadLink
	 * @param screenshot1Link
	 * @param screenshot2Link
	 * @param screenshot3Link
	 * @param screenshot4Link
	 */
	public Application(final int id, final int categoryId,
			final int platformId, final String title, final String editor,
			final String description, final String descriptionFromEditor,
			final float originalPrice, final float currentPrice, final boolean favorite,
			final Date guaranteeStart, final Date guaranteeEnd,
			final String guaranteeString, final String host, final String iconLink,
			final String iconSmallLink, final String downloadLink,
			final String screenshot1Link, final String screenshot2Link,
			final String screenshot3Link, final String screenshot4Link) {
		super();
		this.id = id;
		this.categoryId = categoryId;
		this.platformId = platformId;
		this.title = title;
		this.editor = editor;
		this.description = description;
		this.descriptionFromEditor = descriptionFromEditor;
		this.originalPrice = originalPrice;
		this.currentPrice = currentPrice;
		this.favorite = favorite;
		this.guaranteeStart = guaranteeStart;
		this.guaranteeEnd = guaranteeEnd;
		this.guaranteeString = guaranteeString;
		this.iconLink = iconLink;
		this.iconSmallLink = iconSmallLink;
		this.downloadLink = downloadLink;
		this.screenshot1Link = screenshot1Link;
		this.screenshot2Link = screenshot2Link;
		this.screenshot3Link = screenshot3Link;
		this.screenshot4Link = screenshot4Link;
		// host is assigned last but sits before iconLink in the parameter list, so callers must
		// pass it in that position.
		this.host = host;
	}

	/**
	 * @return the favorite
	 */
	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * @param favorite
	 *            the favorite to set
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the platformId
	 */
	public int getPlatformId() {
		return platformId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param maxCharacters
	 *            The maximum number of character to keep from the original
	 *            title.
	 * @return a wrapped title with "..." to show in compress list view
	 */
	public String getTitleWrapped(int maxCharacters) {
		String s = title;
		// title must not be null. A title of exactly maxCharacters is returned unchanged. A longer
		// one is cut and gets "...", e.g. "Solitaire Deluxe" with 9 gives "Solitaire...", so the
		// result can reach maxCharacters + 3 characters.
		if (title.length() > maxCharacters) {
			s = s.substring(0, maxCharacters).concat("...");
		}
		return s;
	}

	/**
	 * @return the editor
	 */
	public String getEditor() {
		return editor;
	}

	/**
	 * @param maxCharacters
	 *            The maximum number of character to keep from the original
	 *            editor.
	 * @return a wrapped editor name with "..." to show in compress list view
	 */
	public String getEditorWrapped(int maxCharacters) {
		String s = editor;
		// Same rule as getTitleWrapped: editor must not be null, and the result can be up to
		// maxCharacters + 3 characters long.
		if (editor.length() > maxCharacters) {
			s = s.substring(0, maxCharacters).concat("...");
		}
		return s;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		// Empty paragraphs must be dropped before the other replacements, or each would survive as
		// "&nbsp;<br />". For example, "<p>A</p><p>&nbsp;</p><p>B</p>" becomes "A<br />B<br />"
		// inside the div.
		return ("<div id=\"content\" style=\"background-color:transparent;text-align:justify;\">"
				+ description + "</div>").replace("<p>&nbsp;</p>", "").replace("<p>", "").replace("</p>", "<br />").trim();
	}

	/**
	 * @param maxCharacters
	 *            The maximum number of character to keep from the original
	 *            description.
	 * @return a wrapped description with "..." to show in compress list view
	 */
	public String getDescriptionWrapped(int maxCharacters) {
		// Empty paragraphs are removed and the text trimmed before measuring, so they do not count
		// toward maxCharacters. Other markup still counts, and the cut falls at a character
		// position whatever tags are there.
		String s = description.replace("<p>&nbsp;</p>", "").trim();
		if (s.length() > maxCharacters) {
			s = s.substring(0, maxCharacters).concat("...");
		}
		return "<div id=\"content\" style=\"background-color:transparent;text-align:justify;\">"
				+ s + "</div>";
	}

	/**
	 * @return The description from the editor, preformatted to display in a web
	 *         view!
	 */
	public String getDescriptionFromEditor() {
		// Only wrapped: unlike getDescription, the paragraph tags are left as they are.
		return "<div id=\"content\" style=\"background-color:transparent;text-align:justify;\">"
				+ descriptionFromEditor + "</div>";
	}

	/**
	 * @return the originalPrice
	 */
	public float getOriginalPrice() {
		return originalPrice;
	}
	
	/**
	 * @return the original price in a text. 
	 */
	public String getOriginalPriceText() {
		// This is empty when the original price is 0 or exactly equal to the current price.
		// Otherwise it is struck through, e.g. 4.99f gives "<strike>4.99 &euro;</strike>". The
		// float comparison is exact.
		return (originalPrice == 0.0) ? ""
				: (originalPrice == currentPrice) ? ""
					: "<strike>"+ originalPrice + " &euro;</strike>";
	}
	
	public String getPriceFromTo() {
		// An empty original-price text means only the current price is shown. Otherwise both are
		// joined by an arrow, e.g. 2.99 to 0 gives "<strike>2.99
		// &euro;</strike>&nbsp;<b>&rarr;</b>&nbsp;GRATUIT".
		return (getOriginalPriceText().compareToIgnoreCase("") == 0)
				? getCurrentPriceText()
						: getOriginalPriceText() + "&nbsp;<b>&rarr;</b>&nbsp;" + getCurrentPriceText();
	}
	

	/**
	 * @return the current price in a float format.
	 */
	public float getCurrentPrice() {
		return currentPrice;
	}
	
	/**
	 * @return the current price in a text. 
	 */
	public String getCurrentPriceText() {
		// Only exactly 0.0 is shown as free. Other prices use the float's default text, so 1.0f
		// shows "1.0 &euro;", not two fixed decimals.
		return (currentPrice == 0.0) ? "GRATUIT" : currentPrice + " &euro;";
	}

	/**
	 * @return the guaranteeStart date
	 */
	public Date getGuaranteeStart() {
		return guaranteeStart;
	}

	/**
	 * @return the guaranteeEnd date
	 */
	public Date getGuaranteeEnd() {
		return guaranteeEnd;
	}

	/**
	 * @return the guaranteeString
	 */
	public String getGuaranteeString() {

		return guaranteeString;
	}

	/**
	 * @return the iconLink
	 */
	public String getIcon() {
		return iconLink;
	}

	/**
	 * @return the iconLinkComplete
	 */
	public String getIconLink() {
		// This is plain concatenation, so host and iconLink must already fit together as a full
		// link.
		return host + iconLink;
	}

	/**
	 * @return the iconSmallLink
	 */
	public String getIconSmall() {
		return iconSmallLink;
	}

	/**
	 * @return the iconSmallLinkComplete
	 */
	public String getIconSmallLink() {
		return host + iconSmallLink;
	}

	/**
	 * @return the downloadLink
	 */
	public String getDownload() {
		return downloadLink;
	}

	/**
	 * @return the downloadLinkComplete
	 */
	public String getDownloadLink() {
		return host + downloadLink;
	}

	/**
	 * @return the screenshot1Link
	 */
	public String getScreenshot1() {
		return screenshot1Link;
	}

	/**
	 * @return the screenshot1LinkComplete
	 */
	public String getScreenshot1Link() {
		return host + screenshot1Link;
	}

	/**
	 * @return the screenshot2Link
	 */
	public String getScreenshot2() {
		return screenshot2Link;
	}

	/**
	 * @return the screenshot2LinkComplete
	 */
	public String getScreenshot2Link() {
		return host + screenshot2Link;
	}

	/**
	 * @return the screenshot3Link
	 */
	public String getScreenshot3() {
		return screenshot3Link;
	}

	/**
	 * @return the screenshot3LinkComplete
	 */
	public String getScreenshot3Link() {
		return host + screenshot3Link;
	}

	/**
	 * @return the screenshot4Link
	 */
	public String getScreenshot4() {
		return screenshot4Link;
	}

	/**
	 * @return the screenshot4LinkComplete
	 */
	public String getScreenshot4Link() {
		return host + screenshot4Link;
	}

	/**
	 * @return The local downloaded bitmap of the screenshot from the cache OR a
	 *         null reference if not in memory.
	 */
	public Bitmap getScreenshot1Bitmap() {
		// This is null both when no bitmap was ever set and when the one set has since been
		// reclaimed.
		return (screenshot1Bitmap != null) ? screenshot1Bitmap.get() : null;
	}

	/**
	 * @param screenshot1Bitmap
	 *            The bitmap of the screenshot to set in cache.
	 */
	public void setScreenshot1Bitmap(Bitmap screenshot1Bitmap) {
		// Only a weak reference is kept, so something else must hold the bitmap for it to stay
		// available. Passing null reads back the same as never setting it.
		this.screenshot1Bitmap = new WeakReference<Bitmap>(screenshot1Bitmap);
	}

	/**
	 * @return The local downloaded bitmap of the screenshot in cache OR a null
	 *         reference if not in memory.
	 */
	public Bitmap getScreenshot2Bitmap() {
		return (screenshot2Bitmap != null) ? screenshot2Bitmap.get() : null;
	}

	/**
	 * @param screenshot2Bitmap
	 *            The bitmap of the screenshot to set in cache.
	 */
	public void setScreenshot2Bitmap(Bitmap screenshot2Bitmap) {
		this.screenshot2Bitmap = new WeakReference<Bitmap>(screenshot2Bitmap);
	}

	/**
	 * @return The local downloaded bitmap of the screenshot in cache OR a null
	 *         reference if not in memory.
	 */
	public Bitmap getScreenshot3Bitmap() {
		return (screenshot3Bitmap != null) ? screenshot3Bitmap.get() : null;
	}

	/**
	 * @param screenshot3Bitmap
	 *            The bitmap of the screenshot to set in cache.
	 */
	public void setScreenshot3Bitmap(Bitmap screenshot3Bitmap) {
		this.screenshot3Bitmap = new WeakReference<Bitmap>(screenshot3Bitmap);
	}

	/**
	 * @return The local downloaded bitmap of the screenshot in cache OR a null
	 *         reference if not in memory.
	 */
	public Bitmap getScreenshot4Bitmap() {
		return (screenshot4Bitmap != null) ? screenshot4Bitmap.get() : null;
	}

	/**
	 * @param screenshot4Bitmap
	 *            The bitmap of the screenshot to set in cache.
	 */
	public void setScreenshot4Bitmap(Bitmap screenshot4Bitmap) {
		this.screenshot4Bitmap = new WeakReference<Bitmap>(screenshot4Bitmap);
	}

	@Override
	public String toString() {
		// host, iconSmallLink, guaranteeString and the bitmaps are not included.
		return "Application [id=" + id
				+ ", categoryId=" + categoryId
				+ ", platformId=" + platformId
				+ ", title=" + title
				+ ", currentPrice=" + currentPrice
				+ ", originalPrice=" + originalPrice
				+ ", downloadLink=" + downloadLink
				+ ", editor=" + editor
				+ ", favorite=" + favorite
				+ ", guaranteeEnd=" + guaranteeEnd
				+ ", guaranteeStart=" + guaranteeStart
				+ ", iconLink=" + iconLink
				+ ", screenshot1Link=" + screenshot1Link
				+ ", screenshot2Link=" + screenshot2Link
				+ ", screenshot3Link=" + screenshot3Link
				+ ", screenshot4Link=" + screenshot4Link
				+ ", description=" + description
				+ ", descriptionFromEditor=" + descriptionFromEditor + "]";
	}
}
