/*
 * Builds list rows for applications, each with its old price struck through, the current price, a
 * percentage-reduction badge and an icon with a blurred shadow. getView inflates a row, fills the
 * texts from the Application and decides whether the badge is shown. It then hands the icon and
 * shadow views to loadImageInBackGround. That method downloads the bitmap on a new thread, then
 * goes back to the UI thread through the activity, derives the shadow from the icon's alpha
 * channel and shows both.
 */
package com.gb.android.adj.views.lists;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.utils.DrawableUtils;

import java.util.List;

/**
 * The adapter displaying a list of applications with their prices.
 *
 * The adapter take in parameter the list of applications to display.
 *
 */
public class ApplicationListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private List<Application> apps;
    private Activity myContext;
    
    public ApplicationListAdapter(Activity c, List<Application> apps) {
    	myContext = c;
    	this.apps = apps;
        inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    public int getCount() {
        return apps.size();
    }
 
    /**
     * Returns the position, not the Application, so callers index the list themselves.
     */
    public Object getItem(int position) {
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Initialize the current app
    	final Application app = apps.get(position);
 
        // No convertView reuse: each call inflates a row and starts its own download.
        View layout = inflater.inflate(R.layout.list_applications_item, parent, false);
 
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView editor = (TextView) layout.findViewById(R.id.editor);
        TextView percentDown = (TextView) layout.findViewById(R.id.percentDown);
        TextView oldPrice = (TextView) layout.findViewById(R.id.oldPrice);
        TextView newPrice = (TextView) layout.findViewById(R.id.newPrice);
        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
        final ImageView iconShadow = (ImageView) layout.findViewById(R.id.iconShadow);
        final ImageView imgArrowDown = (ImageView) layout.findViewById(R.id.imgArrowDown);
         
        // Set values
        title.setText(Html.fromHtml(app.getTitleWrapped(18)));
        editor.setText(Html.fromHtml(app.getEditorWrapped(18)));
        oldPrice.setText(Html.fromHtml(app.getOriginalPriceText()));
        // ORing keeps the flags the view already has and adds only the strike-through.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        newPrice.setText(Html.fromHtml(app.getCurrentPriceText()));
        
        // Percent
        if (app.getOriginalPrice() != 0f && app.getCurrentPrice() != 0f) {
        	// Reduction from the original price, rounded: 2.99 down to 0.99 reads "-67 %".
        	float percentDownValue = (1 - app.getCurrentPrice() / app.getOriginalPrice()) * 100;
            // Math.round returns a long; concatenating it with the empty string turns it into
            // text.
            String percentDownText = Math.round(percentDownValue) + "";
        	percentDown.setText("-" + percentDownText + " %");
        }
        else {
        	// A zero original price leaves no base for a percentage, so if either price is zero,
        	// both the arrow and the text are hidden.
        	imgArrowDown.setVisibility(View.GONE);
        	percentDown.setVisibility(View.GONE);
        }
        
        
        // The shadow view becomes visible only once the bitmap has arrived.
        loadImageInBackGround(icon, iconShadow, app.getIconSmallLink());
        
        return layout;
    }
    
    private void loadImageInBackGround(final ImageView icon, final ImageView iconShadow, final String url) {
        new Thread(new Runnable() {
        	public void run() {
        		// Load the image
        		final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
        		
        		// Views must be updated in the UI thread
        		myContext.runOnUiThread(new Runnable() {
        			public void run() {
        				// Build a blurred shadow from the image alpha
        		        final BlurMaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        		        Paint shadowPaint = new Paint();
        		        shadowPaint.setMaskFilter(blurFilter);

        		        int[] offsetXY = new int[2];
        		        // extractAlpha returns an alpha-only bitmap that the blur enlarges, and
        		        // writes its offset from the source into offsetXY.
        		        Bitmap shadowImage = imageBitmap.extractAlpha(shadowPaint, offsetXY);
        		        
        				icon.setImageBitmap(imageBitmap);
        				iconShadow.setImageBitmap(shadowImage);
        				iconShadow.setVisibility(View.VISIBLE);
        			}
	            });
    		}
        }).start();
	}
    
    /**
	 * It returns the scale of the item, halved for each step of offset
	 */
	public float getScale(boolean focused, int offset) {
		// The result depends only on the size of offset: 0 gives 1, ±2 gives 0.25; focused does
		// not change it.
		return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
	}
}
