/*
 * A Serializable holder for a category's showcase settings and three lists of sub-category
 * strings, filled and read only through setters and getters.
 */
package com.zalnevex.live.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serialization works because String and LinkedList are themselves serializable. No
 * serialVersionUID is declared, so the JVM computes one from the class shape, and changing fields
 * stops older serialized copies from being read.
 */
public class CategoryDetails implements Serializable{

    private String showCaseVideoDisplay, showCaseVideoDisplayUrl;
    /**
     * Nothing checks that the three lists have equal length or that index i in one matches index i
     * in another; each stays null until set.
     */
    private LinkedList<String> subCategories, subCategoriesAPIs, subCategoriesTitleApis;

    public String getShowCaseVideoDisplay() {
        return showCaseVideoDisplay;
    }

    public void setShowCaseVideoDisplay(String showCaseVideoDisplay) {
        this.showCaseVideoDisplay = showCaseVideoDisplay;
    }

    public LinkedList<String> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(LinkedList<String> subCategories) {
        this.subCategories = subCategories;
    }

    public LinkedList<String> getSubCategoriesAPIs() {
        return subCategoriesAPIs;
    }

    public void setSubCategoriesAPIs(LinkedList<String> subCategoriesAPIs) {
        this.subCategoriesAPIs = subCategoriesAPIs;
    }

    public String getShowCaseVideoDisplayUrl() {
        return showCaseVideoDisplayUrl;
    }

    public void setShowCaseVideoDisplayUrl(String showCaseVideoDisplayUrl) {
        this.showCaseVideoDisplayUrl = showCaseVideoDisplayUrl;
    }

    public LinkedList<String> getSubCategoriesTitleApis() {
        return subCategoriesTitleApis;
    }

    public void setSubCategoriesTitleApis(LinkedList<String> subCategoriesTitleApis) {
        this.subCategoriesTitleApis = subCategoriesTitleApis;
    }
}
