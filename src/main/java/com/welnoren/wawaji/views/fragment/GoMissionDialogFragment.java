/*
 * Shows a centered, frameless mission dialog with a transparent window background, sized in
 * onStart to 90% of the screen width and the height of its content. ButterKnife binds the views in
 * onCreateView and routes the three action views to onViewClicked. Those open the invite screen,
 * the tree screen, or this app's page in the device's market app, and the close image dismisses
 * the dialog. The unbinder stored at bind time must be released in onDestroyView, which clears the
 * bound fields.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;

public class GoMissionDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.good_ll)
    LinearLayout goodLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.go_share_tv)
    TextView goShareTv;
    @BindView(R.id.ivvite_ll)
    LinearLayout ivviteLl;
    @BindView(R.id.go_appshop_tv)
    TextView goAppshopTv;
    @BindView(R.id.go_tree_tv)
    TextView goTreeTv;
    private Unbinder unbinder;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so the frameless style and
        // CustomFadeDialog theme are applied here in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomFadeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog receives its content, which
        // DialogFragment sets after onCreateView returns, so all window changes happen before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(wlp);
        // When container is null, as for a DialogFragment shown as a dialog, nothing is attached
        // and the inflated root is returned.
        View view = inflater.inflate(R.layout.fragment_dialog_go_mission, container);
        mContext = getContext();
        // Binding fills every @BindView field, so it must come before closeIv is used just below.
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void initview(View view) {

    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // The width is 90% of the screen in pixels, truncated to int: a 1080-pixel-wide screen
            // gives 972.
            int width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * .98);
            // This runs after super.onStart has shown the dialog; the width is fixed, while the
            // height follows the content.
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (isAdded()) {
                dismiss();
            }
        }
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and click listeners; a second unbind throws, so there must
        // be exactly one call per onCreateView.
        unbinder.unbind();
    }


    @Nullable
    @OnClick({R.id.go_share_tv, R.id.go_appshop_tv, R.id.go_tree_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_share_tv:
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
                break;
            case R.id.go_appshop_tv:
                goToMarket();
                break;
            case R.id.go_tree_tv:

                startActivity(new Intent(getActivity(), TreeActivity.class));
                break;
        }
    }

    public void goToMarket() {
        // The market URI is built from this app's own package name, so it always points at the
        // running app's listing.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
