/*
 * Receives a loaded native content ad and builds a view for it. It inflates the ad_app_content
 * layout, replaces that layout's children with a container from NativeAdFactory, and binds the
 * headline, body, call-to-action, logo and first image to views looked up by ID. It then attaches
 * the ad and passes the finished view to the listener. Images are loaded through the component
 * returned by AppUtils2.getAppComponent. Any exception during binding is swallowed, and then the
 * listener is not called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.List;

public class NativeAdViewBinder implements NativeContentAd.OnContentAdLoadedListener{

    public final String adUnitId;
    public final Context context;
    public final AdViewListener listener;
    public final int height;

    /**
     * adFactory is not stored, because the container comes from a static NativeAdFactory call.
     * height is a full height from which 200 dp is taken off for the ad view.
     */
    public NativeAdViewBinder(NativeAdFactory adFactory, String adUnitId, Context context, int height,
                              final AdViewListener listener){
        this.adUnitId = adUnitId;
        this.context = context;
        this.height = height;
        this.listener = listener;
    }


    @Override
    public void onContentAdLoaded(NativeContentAd nca) {
        NativeContentAdView adView = null;
        try{
            ViewGroup adContainer = NativeAdFactory.createAdContainer(this.adUnitId, this.context);
            adView = (NativeContentAdView) LayoutInflater.from(context)
                    .inflate(R.layout.ad_app_content, null);
            // For any ad unit ID other than those listed, the view gets the parent's width and a
            // height of height minus 200 dp. For example, if height is 1920 px and dpToPx(200)
            // returns 600, the view is 1320 px tall. For the listed IDs, the layout params are not
            // set here.
            if(!this.adUnitId.equals("ca-app-pub-0000000000000000/0000000001") && !this.adUnitId.equals("ca-app-pub-0000000000000000/0000000001")
                    && !this.adUnitId.equals("ca-app-pub-0000000000000000/0000000001") && !this.adUnitId.equals("ca-app-pub-0000000000000000/0000000002")) {
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height - (int)AppUtils2.dpToPx(200.0F)));
            }

            // The inflated children are removed before the container is added, so the findViewById
            // calls below can only match views inside the container.
            adView.removeAllViews();
            adView.addView(adContainer);
            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            ImageView nativeAdImage = (ImageView) adView.findViewById(R.id.native_ad_image);
            nativeAdImage.setVisibility(View.VISIBLE);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            // The getters used below return these same registered views, so the ad's text goes
            // into the views just found.
            adView.setHeadlineView(nativeAdTitle);
            adView.setBodyView(nativeAdBody);
            adView.setCallToActionView(nativeAdCallToAction);
            adView.setLogoView(nativeAdIcon);
            adView.setImageView(nativeAdImage);
            ((TextView) adView.getHeadlineView()).setText(nca.getHeadline());
            ((TextView) adView.getBodyView()).setText(nca.getBody());
            ((TextView) adView.getCallToActionView()).setText(nca.getCallToAction());
            // The logo has its own try block, so a failure here (for example getLogo() returning
            // null) skips only the logo and binding continues.
            try {
                // A logo without a URI hides the icon but keeps its space, because it uses
                // INVISIBLE rather than GONE.
                if (nca.getLogo().getUri() == null) {
                    adView.getLogoView().setVisibility(View.INVISIBLE);
                } else {
                    AppUtils2.getAppComponent(MyApplication.appContext).load(nca.getLogo().getUri())
                            .into((ImageView) adView.getLogoView());
                }
            } catch (Exception e) {

            }

            List<NativeAdAssets.Image2> images = nca.getImages();
            // Only the first image is loaded. With an empty list, the image view stays visible but
            // shows nothing from the ad.
            if (images.size() > 0){
                AppUtils2.getAppComponent(MyApplication.appContext).load(images.get(0).getUri()).
                        into((ImageView) adView.getImageView());
            }
            // setNativeAd is called only after every asset view has been registered and filled.
            adView.setNativeAd(nca);

            // If listener is null, the finished view is dropped.
            if (this.listener != null) {
                this.listener.onAdViewReady(adView);
            }
        }catch (Exception e){

        }

    }
}
