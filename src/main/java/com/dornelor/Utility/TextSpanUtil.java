/*
 * Builds styled TextView or CheckBox text from a start part, a tappable middle part and, for
 * TextView, an end part, each colored with a ForegroundColorSpan and joined by single spaces. The
 * middle part carries a MyClickableSpan, and setting LinkMovementMethod afterwards is what lets
 * taps reach its onClick. On a tap, the span picks its action from its stored object and type.
 * With no object and type 100 it opens the terms page in a browser, and with no object otherwise
 * it starts an email to the middle text. A Notification opens game details, and any other object
 * is read as a TransactionHistoryModel and opens the opponent leaderboard.
 */
package com.dornelor.Utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dribbly.R;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.LeaderBoard.OpponentLeaderBoardActivity;
import com.dornelor.dribbly.model.Notification;
import com.dornelor.dribbly.model.TransactionHistoryModel;

public class TextSpanUtil {

    public static void generateSpannableText(String starttext, String middleText, String endtext, TextView textView, Context mContext, Object activityDao) {
        // Clearing first makes the appends below build the text from scratch instead of adding to
        // earlier content.
        textView.setText("");
        // With a model object attached, the caller's middle text is replaced, so the visible label
        // is fixed and only the object decides what a tap does.
        if (activityDao != null) {
            middleText = "click here";
        }
        SpannableString spanMid = new SpannableString(middleText);
        SpannableString spanStart = new SpannableString(starttext);
        SpannableString spanEnd = new SpannableString(endtext);
        spanStart.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.DarkBlack)), 0, starttext.length(), 0);
        spanMid.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_500)), 0, middleText.length(),
                0);
        // The four-argument constructor leaves type at 0, so with activityDao null a tap sends
        // email to middleText rather than opening the browser.
        spanMid.setSpan(new MyClickableSpan(middleText, mContext, activityDao, 1), 0, middleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanEnd.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.DarkBlack)), 0, endtext.length(), 0);
        textView.append(spanStart);
        textView.append(" ");
        textView.append(spanMid);
        textView.append(" ");
        textView.append(spanEnd);
        // Without this movement method, ClickableSpan.onClick is not called on taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * CheckBox variant with no end part; activityDao is null and type is 100, so a tap on the
     * middle text always opens the browser page.
     */
    public static void generateSpannableText(String starttext, String middleText, CheckBox textView, Context mContext) {
        textView.setText("");
        SpannableString spanMid = new SpannableString(middleText);
        SpannableString spanStart = new SpannableString(starttext);
        spanStart.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.DarkBlack)), 0, starttext.length(), 0);
        spanMid.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.SndColor)), 0, middleText.length(),
                0);
        spanMid.setSpan(new MyClickableSpan(middleText, mContext, null, 1, 100), 0, middleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spanStart);
        textView.append(" ");
        textView.append(spanMid);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Click handler stored on the middle span; the text, context, model object and type fixed at
     * construction decide the action in onClick.
     */
    public static class MyClickableSpan extends ClickableSpan {

        String clicked;
        Context mcContext;
        int ClickedType;
        /**
         * 100 selects the browser action when activityDao is null; the default 0 selects email.
         */
        private int type = 0;
        Object activityDao;

        public MyClickableSpan(String tempText, Context mContext, Object activityDao, int ClickedType) {
            clicked = tempText;
            mcContext = mContext;
            this.activityDao = activityDao;
            this.ClickedType = ClickedType;
        }

        public MyClickableSpan(String tempText, Context mContext, Object activityDao, int ClickedType, int type) {
            clicked = tempText;
            mcContext = mContext;
            this.activityDao = activityDao;
            this.ClickedType = ClickedType;
            this.type = type;
        }

        @Override
        public void onClick(View tv) {
            // Failures from starting activities or from casts are caught and only printed, so a
            // failed tap leaves the screen unchanged.
            try {
                if (activityDao == null) {
                    if (type == 100) {
                        OpenURLonBrowser("https://app.example/terms", mcContext);
                    } else {
                        sendEmail(clicked);
                    }
                } else if (activityDao instanceof Notification) {
                    Notification eventModel = (Notification) activityDao;
                    mcContext.startActivity(GameDetailActivity.getIntent(mcContext).putExtra("game_unique_id", eventModel.notificationGameUniqueId)
                            .putExtra("gamejoined", false));
                    ((Activity) mcContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // Any object that is neither null nor a Notification lands here; a type other
                    // than TransactionHistoryModel throws ClassCastException, which the catch
                    // prints without navigating.
                    TransactionHistoryModel eventModel = (TransactionHistoryModel) activityDao;
                    mcContext.startActivity(OpponentLeaderBoardActivity.getIntent(mcContext).putExtra("game_unique_id", eventModel.mGameUniqueId)
                            .putExtra("leagues_id", ""));
                    ((Activity) mcContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void OpenURLonBrowser(String urls, Context mcContext) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
            mcContext.startActivity(browserIntent);
        }

        protected void sendEmail(String objCollectionSelected) {
            Log.i("Send email", "");
            // The clicked text becomes the single recipient; the CC list holds one empty string.
            String[] TO = {objCollectionSelected};
            String[] CC = {""};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);

            // ActivityNotFoundException is caught here to show a toast rather than falling through
            // to onClick's generic catch.
            try {
                mcContext.startActivity(
                        Intent.createChooser(emailIntent, "Send mail..."));
                Log.i("Finished sending email...", "");
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(mcContext,
                        "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Overriding without calling super keeps ClickableSpan from applying its link color and
         * underline, so the ForegroundColorSpan color stays and no underline is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
