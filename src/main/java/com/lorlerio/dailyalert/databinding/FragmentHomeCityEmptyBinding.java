/*
 * Binds the fragment_home_city_empty layout, a ConstraintLayout holding a title include, two
 * action rows and two text views. bind first binds the include with id layout_home_top through
 * CityListItemBinding.bind, then looks up the four other children and constructs the binding.
 * getHeader returns that same nested binding. The inflate overloads build the tree and delegate to
 * bind, and any missing view stops binding with an exception naming its id.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.CityListItemBinding;
import com.weather.forecast.dailyalert.R;

/** Binding of fragment_home_city_empty.xml; header is the city title include too. */
public final class FragmentHomeCityEmptyBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives, so the layout must have a
     * ConstraintLayout at the top.
     */
    @NonNull public final ConstraintLayout root;
    /**
     * Nested binding built from the include with id layout_home_top; getHeader returns this same
     * object.
     */
    @NonNull public final CityListItemBinding layoutTitle;
    @NonNull public final LinearLayout llFindCity;
    @NonNull public final LinearLayout llLocateCity;
    @NonNull public final AppCompatTextView tvPolicy;
    @NonNull public final AppCompatTextView tvTerms;

    public FragmentHomeCityEmptyBinding(ConstraintLayout root, CityListItemBinding layoutTitle, LinearLayout llFindCity, LinearLayout llLocateCity, AppCompatTextView tvPolicy, AppCompatTextView tvTerms) {
        this.root = root;
        this.layoutTitle = layoutTitle;
        this.llFindCity = llFindCity;
        this.llLocateCity = llLocateCity;
        this.tvPolicy = tvPolicy;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the stored title binding, so calls from getHeader and reads of layoutTitle always
     * yield the same instance.
     */
    public CityListItemBinding getHeader() {
        return layoutTitle;
    }

    public static FragmentHomeCityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeCityEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but never lets the inflater attach, which keeps
        // the return value the layout root; attaching happens below only if asked, and parent must
        // then be non-null.
        View view = inflater.inflate(R.layout.fragment_home_city_empty, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentHomeCityEmptyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a failed lookup it still names the missing id,
        // for example ll_locate_city when the include and ll_find_city were found.
        int id;
        missingId:
        {
            id = R.id.layout_home_top;
            View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleView == null) break missingId;
            // The found include root is passed to CityListItemBinding.bind, which builds the
            // nested binding from that subtree.
            CityListItemBinding layoutTitle = CityListItemBinding.bind(layoutTitleView);
            id = R.id.ll_find_city;
            LinearLayout llFindCity = ViewBindings.findChildViewById(rootView, id);
            if (llFindCity == null) break missingId;
            id = R.id.ll_locate_city;
            LinearLayout llLocateCity = ViewBindings.findChildViewById(rootView, id);
            if (llLocateCity == null) break missingId;
            id = R.id.tv_policy;
            AppCompatTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) break missingId;
            id = R.id.tv_terms;
            AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) break missingId;
            return new FragmentHomeCityEmptyBinding((ConstraintLayout) rootView, layoutTitle, llFindCity, llLocateCity, tvPolicy, tvTerms);
        }
        // Converts the stored int id to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
