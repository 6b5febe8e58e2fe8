package com.gb.android.adj.models;

import java.util.Iterator;
import java.util.List;

/**
 * A Smartphone/PDA class for the downloads apps.
 *
 */
public class Platform {

    /**
     * The uniq identifier of the platform.
     */
    private final int id;

    /**
     * Platform name.
     */
    private final String name;

    /**
     * Current user page scrolled down in the latest apps.
     */
    private int latestAppsPage;
    
    /**
     * Current user page scrolled down in the most loved apps.
     */
    private int lovedAppsPage;
   
    /**
     * Current user page scrolled down in the most popular apps.
     */
    private int popularAppsPage;


    /**
     * The latest applications published for this platform.
     *
     */
    private List<Application> latestApps;
    
    /**
     * The most loved apps this platform.
     *
     */
    private List<Application> lovedApps;

    /**
     * The most popular apps this platform.
     *
     */
    private List<Application> popularApps;

    /**
     * Application categories
     *
     */
    private List<Category> categories;

    /**
     * The lists are kept as passed. The add methods append to them, so they must accept add().
     */
    public Platform(final int id, final String name,
            List<Application> latestApps, List<Application> lovedApps,
            List<Application> popularApps, List<Category> categories) {
        super();
        
        // Page counters start at 1, not 0.
        latestAppsPage = 1;
        lovedAppsPage = 1;
        popularAppsPage = 1;
      
        this.id = id;
        this.name = name;
        this.latestApps = latestApps;
        this.lovedApps = lovedApps;
        this.popularApps = popularApps;
        this.categories = categories;
    }

    /**
     * @return the latestApps
     */
    public List<Application> getLatestApps() {
        return latestApps;
    }

    /**
     * @param latestApps
     *            the latestApps to set
     */
    public void setLatestApps(List<Application> latestApps) {
        this.latestApps = latestApps;
    }

    /**
     * @return the lovedApps
     */
    public List<Application> getLovedApps() {
        return lovedApps;
    }

    /**
     * @param lovedApps
     *            the lovedApps to set
     */
    public void setLovedApps(List<Application> lovedApps) {
        this.lovedApps = lovedApps;
    }

    /**
     * @return the popularApps
     */
    public List<Application> getPopularApps() {
        return popularApps;
    }

    /**
     * @param popularApps
     *            the popularApps to set
     */
    public void setPopularApps(List<Application> popularApps) {
        this.popularApps = popularApps;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieve the list of category available for this platform.
     * 
     * @return list of available categories
     */
    public List<Category> getCategories() {
        return categories;
    }
    
    /**
     * Utility method to increment the current user page scrolled down in the
     * latest apps list.
     */
    public void incrementLatestApps() {
        // Nothing in this class decreases or resets the page counters; each one only grows by one
        // per call.
        latestAppsPage++;
    }
    
    /**
     * Utility method to increment the current user page scrolled down in the
     * most loved apps list.
     */
    public void incrementLovedApps() {
        lovedAppsPage++;
    }
    
    /**
     * Utility method to increment the current user page scrolled down in the
     * most popular apps list.
     */
    public void incrementPopularApps() {
        popularAppsPage++;
    }

    /**
     * @return the latestAppsPage
     */
    public int getLatestAppsPage() {
        return latestAppsPage;
    }

    /**
     * @return the lovedAppsPage
     */
    public int getLovedAppsPage() {
        return lovedAppsPage;
    }

    /**
     * @return the popularAppsPage
     */
    public int getPopularAppsPage() {
        return popularAppsPage;
    }

    /**
     * Get a specific category from its uniq identifier.
     * 
     * @param categoryId
     *            The wanted uniq identifier of the category.
     * @return a Category or Category.UNKNOWN reference.
     */
    public Category getCategory(int categoryId) {
        // This is a linear scan where the first matching id wins. An unknown id gives
        // Category.UNKNOWN, never null. categories must not be null.
        Iterator<Category> iterator = categories.iterator();
        while (iterator.hasNext()) {
            Category category = iterator.next();
            if (category.getId() == categoryId) {
                return category;
            }
        }

        return Category.UNKNOWN;
    }

    /**
     * Get a specific category from its name.
     * 
     * @param categoryName
     *            The wanted uniq name of the category.
     * @return a Category or Category.UNKNOWN reference.
     */
    public Category getCategory(String categoryName) {
        Iterator<Category> iterator = categories.iterator();
        while (iterator.hasNext()) {
            Category category = iterator.next();
            // The match ignores case. categoryName must not be null, since compareToIgnoreCase
            // throws on a null argument.
            if (category.getName().compareToIgnoreCase(categoryName) == 0) {
                return category;
            }
        }

        return Category.UNKNOWN;
    }

    /**
     * This method add a list of new applications to the latest application
     * feed. The restriction is that only applications applicationsToAdd that
     * does not already exist will be added.
     * 
     * @param applicationsToAdd
     * @return The number of unknown applications applicationsToAdd.
     */
    public int addListToLatestApps(List<Application> applicationsToAdd) {
        // This returns how many were appended. It returns 0 and adds nothing when latestApps is
        // null.
        return addListToKnownAppList(applicationsToAdd, latestApps);
    }
    
    /**
     * This method add a list of new applications to the popular application
     * feed. The restriction is that only applications applicationsToAdd that
     * does not already exist will be added.
     * 
     * @param applicationsToAdd
     * @return The number of unknown applications applicationsToAdd.
     */
    public int addListToPopularApps(List<Application> applicationsToAdd) {
        return addListToKnownAppList(applicationsToAdd, popularApps);
    }
    
    /**
     * This method add a list of new applications to the user loved application
     * feed. The restriction is that only applications applicationsToAdd that
     * does not already exist will be added.
     * 
     * @param applicationsToAdd
     * @return The number of unknown added applications.
     */
    public int addListToLovedApps(List<Application> applicationsToAdd) {
        return addListToKnownAppList(applicationsToAdd, lovedApps);
    }

    /**
     * This method add a list of new categories to the categories list of
     * this platform. The restriction is that only categories of
     * categoriesToAdd that does not already exist will be added.
     * 
     * @param categoriesToAdd
     * @return The number of unknown added categories.
     */
    public int addListToCategories(List<Category> categoriesToAdd) {
        int nbCategoriesAdded = 0;

        // When categories is null, nothing is added and 0 is returned. categoriesToAdd must not be
        // null.
        if (categories != null) {
            // For every category to add.
            for (Category categoryToAdd : categoriesToAdd) {
                boolean found = false;

                // Check if this category is not already known.
                for (Category category : categories) {
                    // The scan goes on after a match. Because each new category joins categories
                    // at once, a second input with the same id is found and skipped, so duplicates
                    // in the input are added once.
                    if (categoryToAdd.getId() == category.getId()) {
                        found = true;
                    }
                }

                // If this category is totaly new, add it to our known categories.
                if (!found) {
                    // New categories are appended at the end in input order. Each check scans the
                    // whole list, so the cost grows with both sizes multiplied.
                    categories.add(categoryToAdd);
                    ++nbCategoriesAdded;
                }
            }
        }

        return nbCategoriesAdded;
    }

    /**
     * This method add a list of new applications to the given application
     * list. The restriction is that only applications of applicationsToAdd
     * that does not already exist will be added.
     * 
     * @param applicationsToAdd
     * @param listToFeed
     * @return The number of unknown added applications.
     */
    public int addListToKnownAppList(
            List<Application> applicationsToAdd,
            List<Application> listToFeed) {
        int nbAppsAdded = 0;

        // A null listToFeed adds nothing and returns 0. applicationsToAdd must not be null.
        if (listToFeed != null) {
            // For every application to add.
            for (Application appToAdd : applicationsToAdd) {
                boolean found = false;
                // Check if this application is not already known.
                for (Application app : listToFeed) {
                    // Identity is by id alone, so a newer copy of an already listed application is
                    // dropped and the old object kept.
                    if (appToAdd.getId() == app.getId()) {
                        found = true;
                    }
                }

                // If this application is totaly new, add it to the list.
                if (!found) {
                    // The new application is appended, so later inputs with the same id now find
                    // it. For example, ids [5, 5, 7] added to [7] append one 5 and return 1.
                    listToFeed.add(appToAdd);
                    ++nbAppsAdded;
                }
            }
        }

        return nbAppsAdded;
    }

    @Override
    public String toString() {
        // All four lists must be non-null here.
        return "Platform [id=" + id + ", name=" + name + ", latestApps="
                + latestApps.size() + ", lovedApps=" + lovedApps.size()
                + ", popularApps=" + popularApps.size() + ", categories="
                + categories.size() + "]";
    }
}
