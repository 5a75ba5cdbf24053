package com.miritia.rushattack;

public final class R {
  public static final class attr {
    /**
     * <p>May be an enum value, indicating the suggested ad size for banner ads. Can be one of these
     * values: SMART_BANNER, BANNER, MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD, or WIDE_SKYSCRAPER.
     * 
     * @attr ref com.google.android.gms.R.styleable#AdsAttrs_adSize
     */
    public static final int adSize=0x7f010000;
    /**
     * <p>May be a list of custom ad sizes, separated by comma. Each ad size in the list is either
     * one of the enum values (that can also be specified in the adSize attribute) or a custom ad
     * size string in the form of <code>2x3</code>.
     * 
     * @attr ref com.google.android.gms.R.styleable#AdsAttrs_adSizes
     */
    public static final int adSizes=0x7f010001;
    /**
     * <p>May be a string, indicating that this is the Ad Unit ID to use for requesting ads.
     * 
     * @attr ref com.google.android.gms.R.styleable#AdsAttrs_adUnitId
     */
    public static final int adUnitId=0x7f010002;
    /**
     * <p>May be an integer value, such as "<code>0</code>".
     * 
     * @attr ref com.google.android.gms.R.styleable#LoadingImageView_imageAspectRatioAdjust
     */
    public static final int imageAspectRatioAdjust=0x7f010003;
    /**
     * <p>May be a floating point value, such as "<code>1.2</code>".
     * 
     * @attr ref com.google.android.gms.R.styleable#LoadingImageView_imageAspectRatio
     */
    public static final int imageAspectRatio=0x7f010004;
    /**
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     * 
     * @attr ref com.google.android.gms.R.styleable#LoadingImageView_circleCrop
     */
    public static final int circleCrop=0x7f010005;
    /**
     * <p>May be an enum value, indicating how to size the view.  Set this to <code>STANDARD</code>
     * for an icon sized button and <code>WIDE</code> for a standard sized button.  If this
     * property is not set, a button with size <code>STANDARD</code> and color <code>AUTO</code> will
     * be created. Can be one of these values: WIDE, STANDARD, or ICON_ONLY.
     * 
     * @attr ref com.google.android.gms.R.styleable#SignInButton_buttonSize
     */
    public static final int buttonSize=0x7f010006;
    /**
     * <p>May be an enum value, indicating the desired color scheme of the sign-in button.  If this
     * property is not set, a button with color scheme <code>LIGHT</code> and size <code>
     * STANDARD</code> will be created.  Can be one of these values: DARK, LIGHT, or AUTO.
     * 
     * @attr ref com.google.android.gms.R.styleable#SignInButton_colorScheme
     */
    public static final int colorScheme=0x7f010007;
    /**
     * <p>Defines the URI space used when requesting OAuth2 access from the server.
     * 
     * @attr ref com.google.android.gms.R.styleable#SignInButton_scopeUris
     */
    public static final int scopeUris=0x7f010008;
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark=0x7f040008;
    /**
     * The color for the Sign-In Button text, default state, dark version.
     */
    public static final int common_google_signin_btn_text_dark_default=0x7f040000;
    /**
     * The color for the Sign-In Button text, disabled state, dark version.
     */
    public static final int common_google_signin_btn_text_dark_disabled=0x7f040001;
    /**
     * The color for the Sign-In Button text, focused state, dark version.
     */
    public static final int common_google_signin_btn_text_dark_focused=0x7f040002;
    /**
     * The color for the Sign-In Button text, pressed state, dark version.
     */
    public static final int common_google_signin_btn_text_dark_pressed=0x7f040003;
    public static final int common_google_signin_btn_text_light=0x7f040009;
    /**
     * The color for the Sign-In Button text, default state, light version.
     */
    public static final int common_google_signin_btn_text_light_default=0x7f040004;
    /**
     * The color for the Sign-In Button text, disabled state, light version.
     */
    public static final int common_google_signin_btn_text_light_disabled=0x7f040005;
    /**
     * The color for the Sign-In Button text, focused state, light version.
     */
    public static final int common_google_signin_btn_text_light_focused=0x7f040006;
    /**
     * The color for the Sign-In Button text, pressed state, light version.
     */
    public static final int common_google_signin_btn_text_light_pressed=0x7f040007;
    public static final int common_google_signin_btn_tint=0x7f04000a;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f020000;
    public static final int common_google_signin_btn_icon_dark=0x7f020001;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f020002;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f020003;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f020004;
    public static final int common_google_signin_btn_icon_disabled=0x7f020005;
    public static final int common_google_signin_btn_icon_light=0x7f020006;
    public static final int common_google_signin_btn_icon_light_focused=0x7f020007;
    public static final int common_google_signin_btn_icon_light_normal=0x7f020008;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f020009;
    public static final int common_google_signin_btn_text_dark=0x7f02000a;
    public static final int common_google_signin_btn_text_dark_focused=0x7f02000b;
    public static final int common_google_signin_btn_text_dark_normal=0x7f02000c;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f02000d;
    public static final int common_google_signin_btn_text_disabled=0x7f02000e;
    public static final int common_google_signin_btn_text_light=0x7f02000f;
    public static final int common_google_signin_btn_text_light_focused=0x7f020010;
    public static final int common_google_signin_btn_text_light_normal=0x7f020011;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f020012;
    public static final int googleg_disabled_color_18=0x7f020013;
    public static final int googleg_standard_color_18=0x7f020014;
    public static final int ic_launcher=0x7f020015;
  }
  public static final class id {
    public static final int adjust_height=0x7f070000;
    public static final int adjust_width=0x7f070001;
    public static final int auto=0x7f070006;
    public static final int dark=0x7f070007;
    public static final int icon_only=0x7f070003;
    public static final int light=0x7f070008;
    public static final int none=0x7f070002;
    public static final int standard=0x7f070004;
    public static final int wide=0x7f070005;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f050000;
  }
  public static final class string {
    /**
     * This is the name of the app, witch is shown when the user installs the APK file.
     */
    public static final int app_name=0x7f030017;
    public static final int common_google_play_services_enable_button=0x7f030000;
    public static final int common_google_play_services_enable_text=0x7f030001;
    public static final int common_google_play_services_enable_title=0x7f030002;
    public static final int common_google_play_services_install_button=0x7f030003;
    public static final int common_google_play_services_install_text=0x7f030004;
    public static final int common_google_play_services_install_title=0x7f030005;
    public static final int common_google_play_services_notification_ticker=0x7f030006;
    public static final int common_google_play_services_unknown_issue=0x7f030007;
    public static final int common_google_play_services_unsupported_text=0x7f030008;
    public static final int common_google_play_services_update_button=0x7f030009;
    public static final int common_google_play_services_update_text=0x7f03000a;
    public static final int common_google_play_services_update_title=0x7f03000b;
    public static final int common_google_play_services_updating_text=0x7f03000c;
    public static final int common_google_play_services_wear_update_text=0x7f03000d;
    public static final int common_open_on_phone=0x7f03000e;
    public static final int common_signin_button_text=0x7f03000f;
    public static final int common_signin_button_text_long=0x7f030010;
    public static final int s1=0x7f030011;
    public static final int s2=0x7f030012;
    public static final int s3=0x7f030013;
    public static final int s4=0x7f030014;
    public static final int s5=0x7f030015;
    public static final int s6=0x7f030016;
  }
  public static final class style {
    /**
     * Extend from one of the libgdx default themes, then set some platform options.
     */
    public static final int GdxTheme=0x7f060000;
    /**
     * Modify this theme to change the appearance of an in-app purchase screen.
     */
    public static final int Theme_IAPTheme=0x7f060001;
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a AdsAttrs.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #AdsAttrs_adSize com.miritia.rushattack:adSize}</code></td><td>May be an enum value, indicating the suggested ad size for banner ads.</td></tr>
     * <tr><td><code>{@link #AdsAttrs_adSizes com.miritia.rushattack:adSizes}</code></td><td>May be a list of custom ad sizes, separated by comma.</td></tr>
     * <tr><td><code>{@link #AdsAttrs_adUnitId com.miritia.rushattack:adUnitId}</code></td><td>May be a string, indicating that this is the Ad Unit ID to use for requesting ads.</td></tr>
     * </table>
     * @see #AdsAttrs_adSize
     * @see #AdsAttrs_adSizes
     * @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    /**
     * <p>May be an enum value, indicating the suggested ad size for banner ads. Can be one of these
     * values: SMART_BANNER, BANNER, MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD, or WIDE_SKYSCRAPER.
     * 
     * @attr name com.miritia.rushattack:adSize
     */
    public static final int AdsAttrs_adSize = 0;
    /**
     * <p>May be a list of custom ad sizes, separated by comma. Each ad size in the list is either
     * one of the enum values (that can also be specified in the adSize attribute) or a custom ad
     * size string in the form of <code>2x3</code>.
     * 
     * @attr name com.miritia.rushattack:adSizes
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
     * <p>May be a string, indicating that this is the Ad Unit ID to use for requesting ads.
     * 
     * @attr name com.miritia.rushattack:adUnitId
     */
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * Attributes that can be used with a LoadingImageView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #LoadingImageView_circleCrop com.miritia.rushattack:circleCrop}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.miritia.rushattack:imageAspectRatio}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.miritia.rushattack:imageAspectRatioAdjust}</code></td><td></td></tr>
     * </table>
     * @see #LoadingImageView_circleCrop
     * @see #LoadingImageView_imageAspectRatio
     * @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView = {
      0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     * 
     * @attr name com.miritia.rushattack:circleCrop
     */
    public static final int LoadingImageView_circleCrop = 2;
    /**
     * <p>May be a floating point value, such as "<code>1.2</code>".
     * 
     * @attr name com.miritia.rushattack:imageAspectRatio
     */
    public static final int LoadingImageView_imageAspectRatio = 1;
    /**
     * <p>May be an integer value, such as "<code>0</code>".
     * 
     * @attr name com.miritia.rushattack:imageAspectRatioAdjust
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    /**
     * Attributes that can be used with a SignInButton.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SignInButton_buttonSize com.miritia.rushattack:buttonSize}</code></td><td>May be an enum value, indicating how to size the view.</td></tr>
     * <tr><td><code>{@link #SignInButton_colorScheme com.miritia.rushattack:colorScheme}</code></td><td>May be an enum value, indicating the desired color scheme of the sign-in button.</td></tr>
     * <tr><td><code>{@link #SignInButton_scopeUris com.miritia.rushattack:scopeUris}</code></td><td>Defines the URI space used when requesting OAuth2 access from the server.</td></tr>
     * </table>
     * @see #SignInButton_buttonSize
     * @see #SignInButton_colorScheme
     * @see #SignInButton_scopeUris
     */
    public static final int[] SignInButton = {
      0x7f010006, 0x7f010007, 0x7f010008
    };
    /**
     * <p>May be an enum value, indicating how to size the view.  Set this to <code>STANDARD</code>
     * for an icon sized button and <code>WIDE</code> for a standard sized button.  If this
     * property is not set, a button with size <code>STANDARD</code> and color <code>AUTO</code> will
     * be created. Can be one of these values: WIDE, STANDARD, or ICON_ONLY.
     * 
     * @attr name com.miritia.rushattack:buttonSize
     */
    public static final int SignInButton_buttonSize = 0;
    /**
     * <p>May be an enum value, indicating the desired color scheme of the sign-in button.  If this
     * property is not set, a button with color scheme <code>LIGHT</code> and size <code>
     * STANDARD</code> will be created.  Can be one of these values: DARK, LIGHT, or AUTO.
     * 
     * @attr name com.miritia.rushattack:colorScheme
     */
    public static final int SignInButton_colorScheme = 1;
    /**
     * <p>Defines the URI space used when requesting OAuth2 access from the server.
     * 
     * @attr name com.miritia.rushattack:scopeUris
     */
    public static final int SignInButton_scopeUris = 2;
  };
}
