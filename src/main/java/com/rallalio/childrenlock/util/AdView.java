/*
 * Fetches one advert from the server as soon as the view is built, shows its image, and opens its
 * target when tapped. Construction stacks a full-size image under a small close button, hides the
 * view, then starts the request. The success callback fills the shared entity and makes the view
 * visible. A tap reads that entity, opens a browser or store page chosen by its type, then reports
 * the tap for statistics. loadDialogAd is the usual entry point and pins a square advert to the
 * bottom end of a parent.
 */
package com.rallalio.childrenlock.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallalio.childrenlock.App;
import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.bean.AdEntity;
import com.rallalio.childrenlock.bean.AdvertingResponse;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.BaseObserver;

import java.util.List;

public class AdView extends FrameLayout {
    private int type = 2;
    private ImageView icon;
    private ImageView close;
    /**
     * Null until the advert request succeeds; until then taps on the image do nothing.
     */
    private AdEntity entity;

    public AdView(Context context) {
        this(context, null);
    }

    //通过attrs属性加载AdView
    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            type = typedArray.getInt(R.styleable.AdView_type, 2);
            typedArray.recycle();
        }

        // The view is hidden right after init starts the request and stays hidden until an advert
        // arrives, so a failed request leaves nothing on screen.
        init();
        setVisibility(GONE);
    }

    private void init() {
        icon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(params);
        addView(icon);

        close = new ImageView(getContext());
        // The close button is a fixed 20dp square at the top end; it is added after the image, so
        // it is drawn on top of it.
        LayoutParams closeParams = new LayoutParams(DeviceUtils.dip2px(20), DeviceUtils.dip2px(20));

        closeParams.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(closeParams);
        addView(close);

        icon.setOnClickListener(v -> {
            // Guards taps made before the advert has loaded.
            if (entity == null) {
                return;
            }
            try {
                if (entity.type == 1) {
                    Uri uri = Uri.parse(entity.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the view's context start the activity even when that context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else if (entity.type == 2) {
                    Uri uri = Uri.parse("market://details?id=" + entity.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException ignored) {
                // no browser or app store on the device to open the ad
            }
            // The tap is reported after the launch attempt, even when no app could open the link;
            // both results are ignored.
            HttpEngine.statistical(entity.type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> any) {

                }

                @Override
                public void onFail(String message) {

                }
            });

        });

        close.setOnClickListener(v -> {
            setVisibility(GONE);
        });

        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse advertingResponse) {
                entity = new AdEntity();
                setVisibility(VISIBLE);
                // Picks the image for the advert type: type 1 uses image, type 3 uses
                // image_banner, and any other type uses image_home.
                if (advertingResponse.getInfo().getType() == 1) {
                    entity.image = advertingResponse.getInfo().getImage();
                } else {
                    if (advertingResponse.getInfo().getType() == 3) {
                        entity.image = advertingResponse.getInfo().getImage_banner();
                    } else {
                        entity.image = advertingResponse.getInfo().getImage_home();
                    }
                }
                // Glide is bound to the application instance, so the load follows the app's
                // lifecycle rather than an activity's.
                Glide.with(App.getInstance()).load(entity.image).into(icon);
                entity.type = advertingResponse.getInfo().getType();
                entity.url = advertingResponse.getInfo().getUrl();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }


    public void setType(int type) {
        this.type = type;
    }

    public static void loadDialogAd(Context context, ViewGroup view) {
        // Defaults to an 80dp square placed 180dp above the bottom of the parent.
        loadDialogAd(context, view, 80, 180);
    }

    //增加入口广告
    public static void loadDialogAd(Context context, ViewGroup view, int width, int margin) {
        AdView adView = new AdView(context);
        // The advert is square: width is used for both sides, converted from dp.
        LayoutParams params = new LayoutParams(DeviceUtils.dip2px(width), DeviceUtils.dip2px(width));
        params.bottomMargin = DeviceUtils.dip2px(margin);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        adView.setLayoutParams(params);
        // The gravity and bottom margin set here work through FrameLayout layout params, which the
        // parent is expected to honour.
        view.addView(adView);
    }
}
