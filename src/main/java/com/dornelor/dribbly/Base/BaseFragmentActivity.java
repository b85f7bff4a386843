/*
 * Base activity that other screens extend for shared helpers. On create it hides the title bar and
 * rebuilds a shared decimal formatter. It also provides fade transitions for starting and
 * finishing activities, loads remote images through Volley or AQuery, maps integer ids to image
 * sources, and handles clicks on left_ib as a back action. The updateAccountBallanceListner field
 * sends its callback to UpdateAccountBallanceListneronClickListner. That method is public and
 * non-final, so subclasses change the behaviour by overriding it; the base version only shows a
 * toast.
 */
package com.dornelor.dribbly.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.androidquery.AQuery;
import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.Screens.Header.InflateAccountBalance;
import com.dornelor.dribbly.listner.UpdateAccountBallanceListner;
import com.dornelor.server.MyVolley;

import java.io.File;
import java.text.DecimalFormat;

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    public static DecimalFormat formatter;
    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added. That is why this follows
        // super.onCreate directly and comes before a subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Static and recreated by every onCreate, so all activities share the last instance. With
        // the default locale, 1234.5 gives "1,234.50" and 0.5 gives "0.50".
        formatter = new DecimalFormat("#,##0.00");
        // The toast callback and setImageUrlView both read mContext, so neither should run before
        // onCreate has set it.
        mContext = this;
    }


    /**
     * The anonymous listener only forwards to the overridable method below. Subclasses therefore
     * keep this field and override that method instead.
     */
    protected UpdateAccountBallanceListner updateAccountBallanceListner = new UpdateAccountBallanceListner() {
        @Override
        public void UpdateAccountBallanceListner() {
            UpdateAccountBallanceListneronClickListner();
        }
    };

    /**
     * The default handler only shows a fixed toast text through mContext.
     */
    public void UpdateAccountBallanceListneronClickListner(){
        Utility.ShowToast("OPenBase", mContext);
    }




    /**
     * Method used to get density(value of dpi) of device
     *
     * @return -device density. As density increases, the physical size of a bit
     * shrinks
     */
    public float getDensity() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Method used to start new activity with fade in and fade out animation
     *
     * @param intent -new intent
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // Android applies overridePendingTransition to the transition just started, so it has to
        // come right after startActivity.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Method used to start new activity for result with fade in and fade out
     * animation
     *
     * @param intent      -intent used to fire activity
     * @param requestCode -request code used to pass to activity for result
     */
    public void startActivityWithResultAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        // The same ordering applies here: the fade pair follows startActivityForResult so the
        // result-returning launch also fades.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    public void finishActivityWithAnim() {
        // The fade pair is set first and then the activity finishes, using the same fades as the
        // start helpers.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        finish();
    }


    public void setImageUrl(String ImageUrl, NetworkImageView imageView) {
        // The image is loaded through the single ImageLoader held by MyVolley instead of a loader
        // created per call.
        imageView.setImageUrl(ImageUrl, MyVolley.getImageLoader());
    }


    public void setImageUrlView(String url,ImageView view) {
        AQuery aq = new AQuery(mContext);
        // Only URLs with two or more characters are loaded. A null URL, an empty one or a
        // one-character one leaves the view unchanged.
        if (url != null && url.length() > 1) {
            // This first load enables both memory and file caching. The cache check below then
            // loads again, either by URL when no cached file exists or from the cached file with 0
            // as the second argument.
            aq.id(view).image(url, true, true);

            File cache = aq.getCachedFile(url);
            if (cache == null || !cache.exists()) {
                aq.id(view).image(url, true, true);
            } else {
                aq.id(view).image(cache, 0);
            }
        }
    }
     /**
      * Ids 0 through 10 map to fixed remote image addresses, and ids 0 and 5 give the same one.
      * Any other id, for example -1 or 11, returns null.
      */
     public String getSelectEventImagePath(int id){
         String href = null;
         switch (id){
             case 0:
                 href = "http://travelhdwallpapers.com/wp-content/uploads/2014/03/Bellagio-Fountains-4.jpg";
                 break;
             case 1:
                 href = "https://s-media-cache-ak0.pinimg.com/originals/2b/6c/49/2b6c49d2e752b1e17d65d33d78d1cdd9.jpg";
                 break;
             case 2:
                 href = "http://www.jawbone.co.za/wp-content/uploads/2014/10/MAYNARDS-BEACH-FESTIVAL-3.jpg";
                 break;
             case 3:
                 href = "http://visitwildwoodcrest.com/~/wp-content/uploads/2014/02/kickboxing-1.jpg";
                 break;
             case 4:
                 href = "http://www.allwallpaper.in/wallpapers/1152x720/15778/couch-room-1152x720-wallpaper.png";
                 break;
             case 5:
                 href = "http://travelhdwallpapers.com/wp-content/uploads/2014/03/Bellagio-Fountains-4.jpg";
                 break;
             case 6:
                 href = "http://4.bp.blogspot.com/-id4dlW7G0ro/UREYefkku9I/AAAAAAAAHr0/tepLpvf9csc/s1600/Selena+Gomez+hd+Wallpapers+2013_4.jpg";
                 break;
             case 7:
                 href = "http://venturebeat.com/wp-content/uploads/2013/05/the-harlem-shake-background-hd-wallpaper-1080x720.jpg";
                 break;
             case 8:
                 href = "http://ridesinfo.com/wp-content/uploads/2013/04/bmw-x6-wallpapers-12.jpg";
                 break;
             case 9:
                 href = "http://backgroundhdwallpaper.com/wp-content/uploads/2013/02/Cristiano-Ronaldo-Real-Madrid-Background-HD-Wallpaper-1080x720.jpg";
                 break;
             case 10:
                 href = "http://backgroundhdwallpaper.com/wp-content/uploads/2013/05/Mandarin-Villain-Iron-Man-3-Background-HD-Wallpaper-1080x720.jpg";
                 break;
         }
         return href;
     }
    @Override
    public void onClick(View v) {
        // Only left_ib is handled, by finishing the activity. Clicks on any other view that uses
        // this listener do nothing.
        switch (v.getId()){
            case R.id.left_ib:
                finish();
                break;
        }
    }
    /**
     * For example, 1 gives base_ball, 4 gives basket_ball and 2 gives american_football. Every
     * other id, including 0 and 3, falls to soccer_ball.
     */
    public int getImageResourse(int getmSportId){
        int imgBall;
        switch (getmSportId){
            case 1:imgBall = R.drawable.base_ball;
                break;
            case 4:imgBall = R.drawable.basket_ball;
                break;
            case 2:imgBall= R.drawable.american_football;
                break;
            default:
                imgBall = R.drawable.soccer_ball;
                break;
        }
        return imgBall;
    }


    public void setAccountBalance() {
        // findViewById searches the current content view, so this needs a layout containing
        // account_bal_ll to have been set first.
        InflateAccountBalance inflateAccountBalance =new InflateAccountBalance(findViewById(R.id.account_bal_ll),this);
    }
}
