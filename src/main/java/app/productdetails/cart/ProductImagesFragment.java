/*
 * Full-screen product image viewer. onCreateView reads the URL list and the selected index from
 * the fragment's arguments and loads the selected image into a zoomable PhotoView with Glide. It
 * also shows every image in a horizontal thumbnail strip, whose adapter gets an ImageCallback that
 * points back to this fragment. The close button pops the parent fragment manager's back stack.
 */
package app.productdetails.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.grocery.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class ProductImagesFragment extends Fragment {


    public View rootView;
    public PhotoView productImageView;
    public AppCompatImageView closeButton;
    /**
     * Taken from the "image_list" argument; selected_image must be a valid index into it.
     */
    public List<String> imageUrls;
    public RecyclerView imagesRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_product_images, container, false);
        imageUrls = new ArrayList<>();
        // Arguments must be set before the view is created; without them getArguments() returns
        // null and this line throws.
        imageUrls = getArguments().getStringArrayList("image_list");
        // Without a selected_image entry, Bundle.getInt gives 0, the first image.
        int selectedImage = getArguments().getInt("selected_image");

        productImageView = rootView.findViewById(R.id.img_productimage);
        imagesRecycler=rootView.findViewById(R.id.recycler_images);

        closeButton = rootView.findViewById(R.id.imageview_cross);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the top back-stack entry at once.
                getParentFragmentManager().popBackStackImmediate();
            }
        });

        // load the selected image into the zoomable view
        Glide.with(requireContext()).load(imageUrls.get(selectedImage)).into(productImageView);

        // Thumbnails scroll horizontally in list order.
        imagesRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        // The strip gets the same list and selected index as the large view. The callback hands
        // this fragment to the thumbnail click listener.
        ProductImageAdapter productImageAdapter=new ProductImageAdapter(requireContext(),selectedImage, imageUrls, new ImageCallback(this));
        imagesRecycler.setAdapter(productImageAdapter);
        
        return rootView;
    }

    /**
     * Thumbnail callback: carries the fragment whose large image a tapped thumbnail replaces.
     */
    public static class ImageCallback implements RequestCallback {
        /**
         * The fragment this callback was built for, passed in by onCreateView.
         */
        public final ProductImagesFragment fragment;

        public ImageCallback(ProductImagesFragment fragment) {
            this.fragment = fragment;
        }
    }
}
