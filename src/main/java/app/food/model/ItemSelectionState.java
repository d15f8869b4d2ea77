/*
 * Mutable holder for a selection screen's state: a title, the chosen name, key and FoodBestSellers
 * item, and the paging index and size, all filled through setters.
 */
package app.food.model;

public class ItemSelectionState {
    /**
     * Starts false, and no setter here changes it; callers assign it directly.
     */
    public boolean loaded = false;
    public String title;
    public String selectedName, selectedKey;
    public FoodBestSellers selectedItem;
    public int pageIndex;
    public int pageSize;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.selectedName = name;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public void setSelectedItem(FoodBestSellers selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
