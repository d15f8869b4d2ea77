package app.core.model;

import java.util.List;
import app.home.model.CategoryItem;

/**
 * Status code and the service tiles of the home screen.
 */
public class ApiResponse {
    public int statusCode;
    public List<CategoryItem> services;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setServices(List<CategoryItem> services) {
        this.services = services;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
