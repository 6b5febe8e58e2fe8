package com.gb.android.adj.models;

import java.util.List;

/**
 * This class gives access to the downloaded applications.
 * 
 */
public class DownloadedApplications {
	
	/**
	 * Every free downloaded applications.
	 */
	private List<Application> freeApps;
	
	/**
	 * Every discount downloaded applications.
	 */
	private List<Application> discountApps;
	
	/**
	 * Every normal priced downloaded applications.
	 */
	private List<Application> normalApps;
	
	/**
	 * The three lists are kept as passed. getCount needs all of them to be non-null.
	 */
	public DownloadedApplications(List<Application> freeApps,
			List<Application> discountApps, List<Application> normalApps) {
		this.freeApps = freeApps;
		this.discountApps = discountApps;
		this.normalApps = normalApps;
	}
	
	/**
	 * @return The complete count of downloaded applications (free , discount and normal price apps).
	 */
	public int getCount() { return (freeApps.size() + discountApps.size() + normalApps.size()); }

	/**
	 * @return the freeApps
	 */
	public List<Application> getFreeApps() {
		// This returns the stored list itself, so changes made through it are seen by getCount.
		return freeApps;
	}

	/**
	 * @return the discountApps
	 */
	public List<Application> getDiscountApps() {
		return discountApps;
	}

	/**
	 * @return the normalApps
	 */
	public List<Application> getNormalApps() {
		return normalApps;
	}
}
