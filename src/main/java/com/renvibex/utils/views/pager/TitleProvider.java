/*
 * Maps a page position to the title string for that page.
 */
package com.renvibex.utils.views.pager;

public interface TitleProvider {
    public String getTitle(int position);
}
