/*
 * Resolves display data for chat users. getUserInfo delegates to the profile provider taken from
 * EaseUI once, when the class loads. The avatar and nickname helpers instead look up a NotKnowUser
 * row by hxname through SQLUtils. Avatars load into an ImageView through Glide, and nicknames go
 * into a TextView. When no row matches, they fall back to a built-in drawable or the raw username.
 * Every SQLUtils lookup needs SQLUtils to have received a context through init before the first
 * call.
 */
package com.hq128.chatuidemo.easeui.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.easeui.EaseUI;
import com.hq128.chatuidemo.easeui.R;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;

public class EaseUserUtils {

    /**
     * Assigned only in the static block below; nothing in this class reassigns it, so a provider
     * set on EaseUI after this class loads is not seen here.
     */
    static EaseUI.EaseUserProfileProvider userProvider;
    static {
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }
    /**
     * get EaseUser according username
     * @param username
     * @return
     */
    public static EaseUser getUserInfo(String username){
        // With no provider the result is null, not an empty user.
        if(userProvider != null)
            return userProvider.getUser(username);
        
        return null;
    }

    /**
     * get NotKnowUser from the local database by username
     *
     * @param username
     * @return
     */
    public static NotKnowUser getNotKnowUserInfo(String username) {
        return SQLUtils.listEntityByKey(username);
    }

    /**
     * set group avatar display in image view
     * @param username
     * @param imageView
     */
    public static void setGroupAvatar(Context context, String username, ImageView imageView) {
        NotKnowUser user = SQLUtils.listEntityByKey(username);
        // A matching row loads its stored avatar; the group icon serves as the placeholder while
        // loading and as the error image if that load fails.
        if (user != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ease_group_icon)
                    .error(R.drawable.ease_group_icon)
                    .dontAnimate();
            Log.e("setUser","setGroupAvatar--> headimgpath1="+user.getAvatar());
            Glide.with(context).load(user.getAvatar()).apply(requestOptions).into(imageView);
        }else{
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ease_group_icon)
                    .error(R.drawable.ease_group_icon)
                    .dontAnimate();

            // With no row the group icon itself is loaded, so the view still shows a group image.
            Glide.with(context).load(R.drawable.ease_group_icon).apply(requestOptions).into(imageView);
        }
    }

    /**
     * set user avatar
     * @param username
     * @param imageView
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        NotKnowUser user = SQLUtils.listEntityByKey(username);
        // Same flow as setGroupAvatar, with the default avatar drawable as placeholder, error
        // image and no-row fallback.
        if(user != null){
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .dontAnimate();
            Log.e("setUser","setUserAvatar--> headimgpath1="+user.getAvatar());
            Glide.with(context).load(user.getAvatar()).apply(requestOptions).into(imageView);
        }else{
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .dontAnimate();
            Glide.with(context).load(R.drawable.ease_default_avatar).apply(requestOptions).into(imageView);
        }
    }

    /**
     * set user's nickname
     */
    public static void setUserNick(Context context, String username, TextView textView){
        // A null TextView skips the database lookup entirely.
        if(textView != null){
            NotKnowUser user = SQLUtils.listEntityByKey(username);
            if(user != null){
                // Shows the stored name when a row exists; otherwise the username itself is the
                // displayed nick.
                textView.setText(user.getName());
            }else{
                textView.setText(username);
            }
        }
    }
    
    
}
