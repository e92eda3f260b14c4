/*
 * Shows a full-screen gallery of images that the user can swipe through, starting at a chosen
 * page. The static open method packs the image strings and the start index into the Intent and
 * asks for no entry animation. initView reads both back, copies the strings into the images field
 * and gives the ViewPager an adapter that builds one PhotoView per page, loaded through
 * NewGlideUtils. Tapping any page calls finish, which also turns off the exit transition.
 */
package org.dorretia.xhfincal.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

public class ShowImageViewActivity extends BusCoreActivity
{
    private static final String EXTRA_IMAGES = "extra_images";
    private static final String EXTRA_POSITION = "extra_position";

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> images = new ArrayList<>();

    /**
     * Callers should open the activity through this method, because initView expects both extras
     * to be present; position is the page shown first.
     */
    public static void open(Context context, ArrayList<String> images, int position)
    {
        Intent intent = new Intent(context, ShowImageViewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_show_image_view;
    }

    @Override
    protected void initTitle()
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        // The image list extra must be present, because addAll below is given this list directly.
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The adapter reads the images field rather than this local list, so the strings are
        // copied here before the adapter is set.
        this.images.addAll(images);
        viewPager.setAdapter(new ImageViewAdapter());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void finish()
    {
        super.finish();
        // A transition of 0, 0 after super.finish removes the exit animation, which matches the
        // FLAG_ACTIVITY_NO_ANIMATION set in open.
        overridePendingTransition(0, 0);
    }

    /**
     * Builds a new PhotoView for each page that ViewPager asks for and removes it when the page is
     * destroyed, so page views are not reused.
     */
    private class ImageViewAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return images.size();
        }

        @NotNull
        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundColor(getResources().getColor(R.color.bg_black));
            photoView.setOnClickListener(view -> finish());
            NewGlideUtils.loadImageFitCenter(getContext(), images.get(position), photoView);
            // ViewPager needs the page view added to the container here; the view is also returned
            // as the page key, which isViewFromObject relies on.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Reference equality is enough because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
