/*
 * Mutable pair of title and description strings; neither is checked, so either may be null.
 */
package com.synetra.videomaster.models;

public class Filter {
    private String Title;
    private String Description;

    public Filter(String title, String description) {
        Title = title;
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @Override
    public String toString() {
        // Produces, for example, Filter{Title='Blur', Description='Soft'}; a null field prints as
        // null inside the quotes.
        return "Filter{" +
                "Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                '}';
    }
}
