package app.home.model;

import java.util.ArrayList;
import app.dashboard.items.LocationInfo;
import app.dashboard.items.LocationItem;

/**
 * One service tile of the home screen, built from the "all_services" JSON.
 */
public class CategoryItem {
    public int id;
    /** The service's "status" (0 = the tile does not open). */
    public int status;
    public String name;
    public String mode;
    public String vicinity;
    public String description;
    public String image;
    public String type;
    public String designShape;
    public String defaultService;
    public String defaultTitle;
    public String ribbonPopular;
    public String ribbonPopularText;
    public int popupDialog;
    public String popupDialogTitle;
    public String popupDialogDescription;
    public String screenRedirection;
    public int screenRedirectionCode;
    public int viewType;
    public String landmark;
    public String locality;
    public ArrayList<LocationInfo> categories;
    public ArrayList<LocationItem> popularCategories;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesignShape(String designShape) {
        this.designShape = designShape;
    }

    public void setDefaultService(String defaultService) {
        this.defaultService = defaultService;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setRibbonPopular(String ribbonPopular) {
        this.ribbonPopular = ribbonPopular;
    }

    public void setRibbonPopularText(String ribbonPopularText) {
        this.ribbonPopularText = ribbonPopularText;
    }

    public void setPopupDialog(int popupDialog) {
        this.popupDialog = popupDialog;
    }

    public void setPopupDialogTitle(String popupDialogTitle) {
        this.popupDialogTitle = popupDialogTitle;
    }

    public void setPopupDialogDescription(String popupDialogDescription) {
        this.popupDialogDescription = popupDialogDescription;
    }

    public void setScreenRedirection(String screenRedirection) {
        this.screenRedirection = screenRedirection;
        // ServiceItemClickListener routes a mode "S" tile by this value (1 stores, 2 store page, else items)
        this.type = screenRedirection;
    }

    public void setScreenRedirectionCode(int screenRedirectionCode) {
        this.screenRedirectionCode = screenRedirectionCode;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCategories(ArrayList<LocationInfo> categories) {
        this.categories = categories;
    }

    public void setPopularCategories(ArrayList<LocationItem> popularCategories) {
        this.popularCategories = popularCategories;
    }

}
