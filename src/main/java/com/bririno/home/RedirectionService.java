/*
 * Mutable holder for the service a banner opens, with public fields. Each setter stores its
 * argument as given, with no checks.
 */
package com.bririno.home;

import java.util.ArrayList;
import app.address.ContactDetails;
import app.dashboard.items.LocationItem;

/**
 * A banner / offer that opens a service.
 */
public class RedirectionService {
    public String serviceId;
    public String serviceName;
    public String serviceMode;
    public String categoryId;
    public String showStoresStatus;
    public ArrayList<LocationItem> categories;
    public ArrayList<ContactDetails> combinedCategories;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setShowStoresStatus(String showStoresStatus) {
        this.showStoresStatus = showStoresStatus;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through here.
     */
    public void setCategories(ArrayList<LocationItem> categories) {
        this.categories = categories;
    }

    public void setCombinedCategories(ArrayList<ContactDetails> combinedCategories) {
        this.combinedCategories = combinedCategories;
    }

}
