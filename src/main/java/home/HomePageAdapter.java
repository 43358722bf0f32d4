/*
 * Pager adapter that serves six fixed drawables, one per page, each shown in an inflated
 * single-image layout. The pager asks instantiateItem for a page and gets the inflated view back
 * as that page's key object. It later passes that same object to destroyItem for removal, which is
 * why isViewFromObject compares by identity.
 */
package home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telleza.catalogue.catalogue.R;

import java.util.Arrays;
import java.util.List;

public class HomePageAdapter extends PagerAdapter {
    private List<Integer> servicesImageList;

    LayoutInflater layoutInflater;
    Context con;

    public HomePageAdapter(Context activity) {
        con = activity;
        // Arrays.asList returns a fixed-size list. Calling add or remove on it throws
        // UnsupportedOperationException.
        servicesImageList = Arrays.asList(R.drawable.prod0, R.drawable.prod1, R.drawable.prod2, R.drawable.prod3, R.drawable.prod4, R.drawable.prod5);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        layoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent applies no parent layout params; the view is attached to
        // the pager just below instead.
        View itemView = layoutInflater.inflate(R.layout.viewpager_activity, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.viewpager_imageView);
        imageView.setImageResource(servicesImageList.get(position));
        imageView.setTag(position);
        ((ViewPager) view).addView(itemView, 0);
        return itemView;
    }

    @Override
    public int getCount() {
        // The count follows the list, giving six pages at positions 0 to 5, which is the range
        // that get in instantiateItem accepts.
        return servicesImageList.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
