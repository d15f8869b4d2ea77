/*
 * Holds the start-up settings as plain public fields, almost all of them strings, so readers
 * compare or parse flags and ids as text. Only the fifteen fields from forceUpdateStatus through
 * redirectionData have setters, each a bare assignment. The promo, id and description fields are
 * read and written directly. No rule links one field to another, and every field except promoCount
 * starts as null.
 */
package app.core.model;

import java.util.ArrayList;
import com.bririno.home.RedirectionService;

/**
 * Start-up promotion / force-update / call-back settings, stored as JSON in the "promotion"
 * preference by SplashResponseListener and read back by the home screens.
 */
public class PromotionData {
    public String forceUpdateStatus;
    public String promotionImage;
    public String promotionStatusFlag;
    public String promotionStatusOne;
    public String redirection;
    public String redirectionServiceId;
    public String serviceMode;
    public String serviceName;
    public String serviceVicinity;
    public String callBackRedirectionServiceId;
    public String callBackRedirectionStatus;
    public String callBackTextOne;
    public String callBackTextTwo;
    public String callBackVisibilityStatus;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list also show
     * here.
     */
    public ArrayList<RedirectionService> redirectionData;
    public String promoCode;
    /**
     * "1" while the promotion of this start-up is still to be shown on the home screen (NewHomeFragment
     * parses it with Integer.parseInt and shows the promo dialog for 1); the home screen sets "0".
     */
    public String promoCount = "1";
    /**
     * From here down the fields have no setters and start null; any code that fills them assigns
     * the fields directly.
     */
    public String promoValue;
    public String promoStart;
    public String promoEnd;
    public String promoLimit;
    public String promoNote;
    public String promoApplied;
    public String promoLink;
    public String promoExtra;
    public String promoTitle;
    public String promoDescription;
    /**
     * Ids are held as strings, so a numeric id taken from a reply must be turned into text before
     * it is stored here.
     */
    public String productId;
    public String vendorId;
    public String categoryId;
    public String areaId;
    public String cityId;
    public String description;
    public String details;
    public String extraInfo;

    /**
     * Each setter is a bare assignment with no check; passing null clears the value.
     */
    public void setForceUpdateStatus(String forceUpdateStatus) {
        this.forceUpdateStatus = forceUpdateStatus;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public void setPromotionStatusFlag(String promotionStatusFlag) {
        this.promotionStatusFlag = promotionStatusFlag;
    }

    public void setPromotionStatusOne(String promotionStatusOne) {
        this.promotionStatusOne = promotionStatusOne;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public void setRedirectionServiceId(String redirectionServiceId) {
        this.redirectionServiceId = redirectionServiceId;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceVicinity(String serviceVicinity) {
        this.serviceVicinity = serviceVicinity;
    }

    public void setCallBackRedirectionServiceId(String callBackRedirectionServiceId) {
        this.callBackRedirectionServiceId = callBackRedirectionServiceId;
    }

    public void setCallBackRedirectionStatus(String callBackRedirectionStatus) {
        this.callBackRedirectionStatus = callBackRedirectionStatus;
    }

    public void setCallBackTextOne(String callBackTextOne) {
        this.callBackTextOne = callBackTextOne;
    }

    public void setCallBackTextTwo(String callBackTextTwo) {
        this.callBackTextTwo = callBackTextTwo;
    }

    public void setCallBackVisibilityStatus(String callBackVisibilityStatus) {
        this.callBackVisibilityStatus = callBackVisibilityStatus;
    }

    public void setRedirectionData(ArrayList<RedirectionService> redirectionData) {
        this.redirectionData = redirectionData;
    }

}
