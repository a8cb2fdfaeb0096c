/*
 * Supplies ViewPager pages, one per BaseElement, each rendered into a view group by a fresh
 * ViewBuilderVisitor. Pages are narrower than the pager so the next card shows at the edge.
 * Visitors get no-op container operations plus this adapter as their page operation, so image
 * loads routed to loadImage reach the real container operations when those exist.
 */
package com.evdedex.lp_structured_content.ui.viewpager;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter implements CustomViewPageOperation {

    private Context mContext;
    private List<BaseElement> mElementList;
    private StructuredContentContainerOperations mStructuredContentContainerOperations;
    private OnSCActionClickListener mGlobalListener;
    /**
     * Passed unchanged to every page visitor, along with mIsEnabledByConfig.
     */
    private boolean mIsLastMessage;
    private boolean mIsEnabledByConfig;

    /**
     * Given to visitors in place of the real container operations, which are reached only through
     * loadImage.
     */
    private StructuredContentContainerOperations dummyStructuredContentContainerOperations = new NoOpStructuredContentContainerOperations();

    public CustomViewPagerAdapter(Context context, List<BaseElement> baseElementList,
                           StructuredContentContainerOperations structuredContentContainerOperations,
                           OnSCActionClickListener globalListener,
                           boolean isLastMessage,
                           boolean isEnabledByConfig) {
        mContext = context;
        mElementList = baseElementList;
        mStructuredContentContainerOperations = structuredContentContainerOperations;
        mGlobalListener = globalListener;
        mIsLastMessage = isLastMessage;
        mIsEnabledByConfig = isEnabledByConfig;
    }

    private int getWidthSize() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view group returned by instantiateItem, so removing it detaches that
        // page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mElementList.size();
    }

    /**
     * Page width is a fraction of the pager width: the configured fraction plus 0.1, scaled by
     * font scale (scaledDensity / density). A value of 80% gives 0.9 at font scale 1 and about
     * 1.17 at 1.3. A dimension that is not a fraction reads as 0, giving 0.1 times the font scale.
     */
    @Override
    public float getPageWidth(int position) { //The page of the view pager takes only a part of the screen so the next card will be shown.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        TypedValue typedValue = new TypedValue();
        mContext.getResources().getValue(R.dimen.structured_content_width_percent, typedValue, true);
        float widthPercent = typedValue.type == TypedValue.TYPE_FRACTION ? typedValue.getFraction(1.0f, 1.0f) : 0.0f;
        float widthSize = getWidthSize();

        // Multiplying and dividing by the display width cancels out, leaving widthPercent.
        return ((widthPercent * widthSize / widthSize  //Get the percent of the part of the screen we will take
                + 0.1f)
                * displayMetrics.scaledDensity / displayMetrics.density); // Add 5% to the page width from each side
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a new visitor. Its view group is both added to the container and returned
        // as the page key, which isViewFromObject compares by identity.
        ViewBuilderVisitor visitor = new ViewBuilderVisitor(
                mContext,
                mGlobalListener,
                dummyStructuredContentContainerOperations,
                null,
                mIsLastMessage,
                mIsEnabledByConfig);
        visitor.setCustomViewPageOperation(this);

        mElementList.get(position).accept(visitor);
        container.addView(visitor.getViewGroup());

        return visitor.getViewGroup();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void loadImage(ImageView view, String url) {
        // Without container operations the image request is dropped.
        if (mStructuredContentContainerOperations != null) {
            mStructuredContentContainerOperations.startImageLoading(view, url);
        }
    }
}
