/*
 * Serializable record of a category name, its cuisine image and an active flag. It can be built
 * empty and filled field by field, or filled in one step through the three-argument constructor.
 */
package app.food.model;

import java.io.Serializable;

public class FoodCategorywiseRestaurants implements Serializable
{
    /**
     * Leaves every field at its default, meaning null strings and active 0, for callers that
     * assign fields directly.
     */
    public FoodCategorywiseRestaurants()
    {}
    public String category;
    public String cuisineImage;
    public int active;
    @Override
    public String toString() {
        return "FoodCategorywiseRestaurants{" +
                "category='" + category + '\'' +
                ", cuisine_image='" + cuisineImage + '\'' +
                ", active=" + active +
                '}';
    }
    public FoodCategorywiseRestaurants(String category, String cuisine_image, int active) {
        this.category = category;
        this.cuisineImage = cuisine_image;
        this.active = active;
    }
}
