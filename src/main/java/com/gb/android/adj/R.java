package com.gb.android.adj;

public final class R {
    public static final class anim {
        /**  Fade in  */
        public static final int alpha_in=0x7f040000;
        /**  Fade out  */
        public static final int alpha_out=0x7f040001;
        public static final int common_alpha_hided=0x7f040002;
        public static final int common_alpha_in=0x7f040003;
        public static final int common_alpha_out=0x7f040004;
        public static final int common_appear_left=0x7f040005;
        public static final int common_appear_right=0x7f040006;
        public static final int common_disappear_left=0x7f040007;
        public static final int common_disappear_right=0x7f040008;
    }
    public static final class attr {
        /**  Whether or not the indicators should be centered.  */
        public static final int centered=0x7f010002;
        /**  Circle style.  */
        public static final int circlePageIndicatorStyle=0x7f010000;
        /**  The padding extended to the clip bounds.  */
        public static final int clipPadding=0x7f010009;
        /**  The fill color for the circles.  */
        public static final int fillColor=0x7f010003;
        /**  The footer color.  */
        public static final int footerColor=0x7f01000a;
        /**  The height of the footer indicator.  */
        public static final int footerIndicatorHeight=0x7f01000d;
        /**  The style of the footer indicator.  */
        public static final int footerIndicatorStyle=0x7f01000c;
        /**  The padding extended to the underline.  */
        public static final int footerIndicatorUnderlinePadding=0x7f01000e;
        /**  The height of the footer line.  */
        public static final int footerLineHeight=0x7f01000b;
        /**  The padding extended to the footer.  */
        public static final int footerPadding=0x7f01000f;
        /**  Which orientation to use for the view.  */
        public static final int orientation=0x7f010004;
        /**  The circle's radius.  */
        public static final int radius=0x7f010005;
        /**  The font bold af the selected text. */
        public static final int selectedBold=0x7f010011;
        /**  The color for the text when selected. */
        public static final int selectedColor=0x7f010010;
        /**  Whether or not the selected indicator snaps to the circles.  */
        public static final int snap=0x7f010006;
        /**  The stroke color for the circles.  */
        public static final int strokeColor=0x7f010007;
        /**  The stroke width for bubbles. */
        public static final int strokeWidth=0x7f010008;
        /**  The color for the text when not selected. */
        public static final int textColor=0x7f010012;
        /**  The size of the text. */
        public static final int textSize=0x7f010013;
        /**  The padding extended to the title text.  */
        public static final int titlePadding=0x7f010014;
        /**  The top padding. */
        public static final int topPadding=0x7f010015;
        /**  Title style. */
        public static final int titlePageIndicatorStyle=0x7f010001;
    }
    public static final class bool {
        /**  Boolean flag controlling whether the page indicators are centered within the page.  */
        public static final int default_circle_indicator_centered=0x7f080000;
        /**  Boolean flag controlling whether the page indicators are snappy and follow the movement immediately.  */
        public static final int default_circle_indicator_snap=0x7f080001;
        /**  Default value for selected bold flag. */
        public static final int default_title_indicator_selected_bold=0x7f080002;
    }
    public static final class color {
        public static final int black=0x7f07000c;
        public static final int common_black=0x7f070002;
        public static final int common_green=0x7f070003;
        public static final int common_green_dark=0x7f070004;
        public static final int common_transparent=0x7f070000;
        public static final int common_white=0x7f070001;
        public static final int default_circle_indicator_fill_color=0x7f070005;
        public static final int default_circle_indicator_stroke_color=0x7f070006;
        public static final int default_title_indicator_footer_color=0x7f070007;
        public static final int default_title_indicator_selected_color=0x7f070008;
        public static final int default_title_indicator_text_color=0x7f070009;
        public static final int gray=0x7f07000d;
        public static final int green=0x7f07000f;
        public static final int green_application_information=0x7f070011;
        public static final int orange=0x7f07000e;
        public static final int settings_blue=0x7f070010;
        public static final int transparent=0x7f07000a;
        public static final int white=0x7f07000b;
    }
    public static final class dimen {
        /**  Default radius of the circle. */
        public static final int default_circle_indicator_radius=0x7f0a0000;
        /**  Default radius of the stroke surrounding the circle.  */
        public static final int default_circle_indicator_stroke_width=0x7f0a0001;
        /**  Default clip padding. */
        public static final int default_title_indicator_clip_padding=0x7f0a0002;
        /**  Default footer indicator height. */
        public static final int default_title_indicator_footer_indicator_height=0x7f0a0004;
        /**  Default underline padding. */
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0a0005;
        /**  Default footer line height. */
        public static final int default_title_indicator_footer_line_height=0x7f0a0003;
        /**  Default footer padding. */
        public static final int default_title_indicator_footer_padding=0x7f0a0006;
        /**  Default title text size. */
        public static final int default_title_indicator_text_size=0x7f0a0007;
        /**  Default title padding. */
        public static final int default_title_indicator_title_padding=0x7f0a0008;
        /**  Default top padding. */
        public static final int default_title_indicator_top_padding=0x7f0a0009;
    }
    public static final class drawable {
        public static final int adj_from_email=0x7f020000;
        public static final int application_gradient=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int bg_application_description=0x7f020003;
        public static final int bg_application_icon=0x7f020004;
        public static final int bg_application_informations=0x7f020005;
        public static final int bg_application_screenshots=0x7f020006;
        public static final int bg_bottom_menu=0x7f020007;
        public static final int bg_btn_download=0x7f020008;
        public static final int bg_btn_download_send=0x7f020009;
        public static final int bg_divider=0x7f02000a;
        public static final int bg_download=0x7f02000b;
        public static final int bg_explanation=0x7f02000c;
        public static final int bg_inp_download_email=0x7f02000d;
        public static final int bg_list_application_item=0x7f02000e;
        public static final int bg_list_application_item_selected=0x7f02000f;
        public static final int bg_list_category_item=0x7f020010;
        public static final int bg_platform_menu=0x7f020011;
        public static final int bg_screenshots=0x7f020012;
        public static final int bg_settings_bottom=0x7f020013;
        public static final int bg_settings_middle=0x7f020014;
        public static final int bg_settings_title=0x7f020015;
        public static final int bg_share_button=0x7f020016;
        public static final int bg_splash=0x7f020017;
        public static final int bg_widget_adj=0x7f020018;
        public static final int bg_widget_app=0x7f020019;
        public static final int btn_category=0x7f02001a;
        public static final int btn_category_selected=0x7f02001b;
        public static final int btn_download=0x7f02001c;
        public static final int btn_email=0x7f02001d;
        public static final int btn_facebook=0x7f02001e;
        public static final int btn_favorite=0x7f02001f;
        public static final int btn_favorite_active=0x7f020020;
        public static final int btn_loved=0x7f020021;
        public static final int btn_loved_selected=0x7f020022;
        public static final int btn_new=0x7f020023;
        public static final int btn_new_selected=0x7f020024;
        public static final int btn_popular=0x7f020025;
        public static final int btn_popular_selected=0x7f020026;
        public static final int btn_rate=0x7f020027;
        public static final int btn_register=0x7f020028;
        public static final int btn_send=0x7f020029;
        public static final int btn_settings=0x7f02002a;
        public static final int btn_settings_selected=0x7f02002b;
        public static final int btn_skip=0x7f02002c;
        public static final int btn_twitter=0x7f02002d;
        public static final int category_main_item_selector=0x7f02002e;
        public static final int common_arrow_left=0x7f02002f;
        public static final int common_arrow_right=0x7f020030;
        public static final int common_button=0x7f020031;
        public static final int common_button_small=0x7f020032;
        public static final int common_community_instructions=0x7f020033;
        public static final int common_community_language=0x7f020034;
        public static final int common_community_rate=0x7f020035;
        public static final int common_flag_america=0x7f020036;
        public static final int common_flag_china=0x7f020037;
        public static final int common_flag_czech=0x7f020038;
        public static final int common_flag_danish=0x7f020039;
        public static final int common_flag_europe=0x7f02003a;
        public static final int common_flag_france=0x7f02003b;
        public static final int common_flag_germany=0x7f02003c;
        public static final int common_flag_italy=0x7f02003d;
        public static final int common_flag_korea=0x7f02003e;
        public static final int common_flag_netherlands=0x7f02003f;
        public static final int common_flag_norway=0x7f020040;
        public static final int common_flag_portugal=0x7f020041;
        public static final int common_flag_russia=0x7f020042;
        public static final int common_flag_spain=0x7f020043;
        public static final int common_gesture_click=0x7f020044;
        public static final int common_gesture_cover_phone=0x7f020045;
        public static final int common_gesture_down=0x7f020046;
        public static final int common_gesture_long_click=0x7f020047;
        public static final int common_gesture_shake=0x7f020048;
        public static final int common_gesture_swipe_left=0x7f020049;
        public static final int common_gesture_turn=0x7f02004a;
        public static final int common_gesture_up=0x7f02004b;
        public static final int common_icon_airhorn=0x7f02004c;
        public static final int common_icon_cointoss=0x7f02004d;
        public static final int common_icon_crackscreen=0x7f02004e;
        public static final int common_icon_electricshaver=0x7f02004f;
        public static final int common_icon_lightsaber=0x7f020050;
        public static final int common_icon_magic8ball=0x7f020051;
        public static final int common_icon_magicloveball=0x7f020052;
        public static final int common_settings=0x7f020053;
        public static final int common_settings_checkbox_selector=0x7f020054;
        public static final int common_settings_no=0x7f020055;
        public static final int common_settings_yes=0x7f020056;
        public static final int common_shadow_down=0x7f020057;
        public static final int common_shadow_up=0x7f020058;
        public static final int common_share=0x7f020059;
        public static final int common_transparent=0x7f02005a;
        public static final int common_transparent_semi_black=0x7f02005b;
        public static final int download=0x7f02005c;
        /** Contains facebook icon. */
        public static final int facebook_icon=0x7f02005d;
        public static final int five_stars=0x7f02005e;
        /** Contains ADJ icon. */
        public static final int icon=0x7f02005f;
        /** Contains ADJ icon. */
        public static final int icon_adj=0x7f020060;
        /** Contains ADJ title. */
        public static final int icon_adj_title=0x7f020061;
        public static final int list_application_item_divider=0x7f020062;
        public static final int list_application_item_selector=0x7f020063;
        public static final int please_rate=0x7f020064;
        public static final int read_all=0x7f020065;
        public static final int right_arrow=0x7f020066;
        public static final int screenshot1=0x7f020067;
        public static final int screenshot2=0x7f020068;
        public static final int screenshot3=0x7f020069;
        public static final int screenshot4=0x7f02006a;
        public static final int settings_contact=0x7f02006b;
        public static final int settings_economy_black=0x7f02006c;
        public static final int settings_economy_white=0x7f02006d;
        public static final int settings_favorite=0x7f02006e;
        public static final int settings_generalconditions=0x7f02006f;
        public static final int settings_howitworks=0x7f020070;
        public static final int settings_informations_black=0x7f020071;
        public static final int settings_informations_white=0x7f020072;
        public static final int settings_learn_more_black=0x7f020073;
        public static final int settings_learn_more_white=0x7f020074;
        public static final int settings_notifications_black=0x7f020075;
        public static final int settings_notifications_white=0x7f020076;
        public static final int settings_whoarewe=0x7f020077;
        public static final int share_this_app_with=0x7f020078;
        /** Closed state. */
        public static final int sliding_drawer_closed=0x7f020079;
        public static final int sliding_drawer_closed_old=0x7f02007a;
        /** Opened state. */
        public static final int sliding_drawer_opened=0x7f02007b;
        public static final int splash_progress=0x7f02007c;
        public static final int ss=0x7f02007d;
        public static final int transparent=0x7f02007e;
        public static final int widget_arrow=0x7f02007f;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f060083;
        public static final int RelativeLayout02=0x7f0600b4;
        public static final int appLayoutScreenshots=0x7f060028;
        public static final int btnCategory=0x7f06006d;
        public static final int btnDownload=0x7f060027;
        public static final int btnDownloadSend=0x7f060063;
        public static final int btnEmail=0x7f060010;
        public static final int btnFacebook=0x7f060012;
        public static final int btnFavorite=0x7f060013;
        public static final int btnLoved=0x7f060069;
        public static final int btnNew=0x7f060067;
        public static final int btnPopular=0x7f06006b;
        public static final int btnRate=0x7f060044;
        public static final int btnRegister=0x7f060039;
        public static final int btnSettings=0x7f06006f;
        public static final int btnSettingsTitleRight=0x7f060076;
        public static final int btnSkip=0x7f060035;
        public static final int btnTwitter=0x7f060011;
        public static final int categoryName=0x7f060054;
        public static final int ckbAndroid=0x7f06009e;
        public static final int ckbPlatform=0x7f0600bb;
        public static final int ckbReceiveNotifications=0x7f0600c4;
        public static final int editor=0x7f060049;
        public static final int galPlatforms=0x7f060070;
        public static final int globalLayout=0x7f060055;
        public static final int horizontal=0x7f060000;
        public static final int icon=0x7f060047;
        public static final int iconShadow=0x7f06004c;
        public static final int imageView1=0x7f06003f;
        public static final int imageView2=0x7f060041;
        public static final int imageView3=0x7f0600a4;
        public static final int imageView4=0x7f0600a8;
        public static final int imageView5=0x7f0600ab;
        public static final int imgAdjFromEmail=0x7f060037;
        public static final int imgAdjIcon=0x7f060006;
        public static final int imgAdjTitle=0x7f060007;
        public static final int imgArrow=0x7f0600c5;
        public static final int imgArrow1=0x7f0600a2;
        public static final int imgArrow2=0x7f0600a6;
        public static final int imgArrow3=0x7f060088;
        public static final int imgArrow4=0x7f06008c;
        public static final int imgArrow5=0x7f060090;
        public static final int imgArrowDown=0x7f06004f;
        public static final int imgExplanations=0x7f060064;
        public static final int imgIcon=0x7f06001c;
        public static final int imgPaperGoes=0x7f060034;
        public static final int imgPleaseRate=0x7f060043;
        public static final int imgPriceArrow=0x7f060025;
        public static final int imgReadAll=0x7f06000d;
        public static final int imgScreenshot1=0x7f060015;
        public static final int imgScreenshot2=0x7f060016;
        public static final int imgScreenshot3=0x7f060017;
        public static final int imgScreenshot4=0x7f060018;
        public static final int imgScreenshotCounter=0x7f06005f;
        public static final int imgShareThisApp=0x7f060061;
        public static final int imgSplashBackground=0x7f060045;
        public static final int imgWhite=0x7f060033;
        public static final int inpDownloadEmail=0x7f060062;
        public static final int inpRegister=0x7f060038;
        public static final int layAdjTitle=0x7f060005;
        public static final int layAndroid=0x7f06009d;
        public static final int layContact=0x7f0600a7;
        public static final int layCurrentEconomy=0x7f06003c;
        public static final int layDescription=0x7f060008;
        public static final int layDescriptionEditorWebview=0x7f060019;
        public static final int layDescriptionWebview=0x7f06000c;
        public static final int layDiscountApps=0x7f06008a;
        public static final int layEconomy=0x7f06003a;
        public static final int layFiveStars=0x7f060040;
        public static final int layFreeApps=0x7f060086;
        public static final int layFromAdj=0x7f06007d;
        public static final int layGeneralConditions=0x7f0600aa;
        public static final int layHowItWorks=0x7f0600a0;
        public static final int layInformations=0x7f06001d;
        public static final int layLearnMore=0x7f0600b9;
        public static final int layLstApplicationItemIcon=0x7f06004b;
        public static final int layMyAccount=0x7f060079;
        public static final int layMyApps=0x7f060093;
        public static final int layMyEconomy=0x7f0600af;
        public static final int layMyEmail=0x7f06009a;
        public static final int layMyFavoriteApps=0x7f0600b1;
        public static final int layMyId=0x7f060096;
        public static final int layMyInformations=0x7f060094;
        public static final int layMyNotifications=0x7f0600b7;
        public static final int layNeedHelp=0x7f0600ad;
        public static final int layNormalApps=0x7f06008e;
        public static final int layNotificationsContent=0x7f0600c1;
        public static final int layNotificationsTextes=0x7f06007c;
        public static final int layPlatform=0x7f0600ba;
        public static final int layReceiveNotifications=0x7f0600c2;
        public static final int layRecieveNewsletter=0x7f06007a;
        public static final int layRegister=0x7f060036;
        public static final int layScreenshots=0x7f060029;
        public static final int layToScroll=0x7f06000a;
        public static final int layTop=0x7f06001b;
        public static final int layWhoAreWe=0x7f0600a3;
        public static final int layWidget=0x7f060052;
        public static final int layYouEconomized=0x7f060080;
        public static final int layYourDownloads=0x7f060084;
        public static final int layoutDivider=0x7f060057;
        public static final int layoutDownload=0x7f060060;
        public static final int layoutGlobal=0x7f06002a;
        public static final int layoutIncludeMiddle=0x7f060056;
        public static final int layoutIncludeTitle=0x7f06002c;
        public static final int layoutIncludeTop=0x7f06002b;
        public static final int layoutPleaseWait=0x7f060030;
        public static final int layoutScreenshot=0x7f06005b;
        public static final int layoutScreenshotCounter=0x7f06005e;
        public static final int lblAdj=0x7f06007f;
        public static final int lblAndroid=0x7f06009f;
        public static final int lblFrom=0x7f06007e;
        public static final int lblMyEconomy=0x7f06007b;
        public static final int lblMyEmail=0x7f06009b;
        public static final int lblMyId=0x7f060097;
        public static final int lblMyInformations=0x7f060095;
        public static final int lblMyNotifications=0x7f0600be;
        public static final int lblPlatform=0x7f0600bc;
        public static final int lblReceiveNotifications=0x7f0600c3;
        public static final int lblRecieveNewsletter=0x7f060099;
        public static final int lblYouEconomized=0x7f060081;
        public static final int lblYourDownloads=0x7f060085;
        public static final int linearLayout=0x7f06004d;
        public static final int linearLayout1=0x7f060023;
        public static final int linearLayout2=0x7f06001f;
        public static final int lstApplications=0x7f060046;
        public static final int lstCategories=0x7f06002e;
        public static final int lytBottomMenu=0x7f06002f;
        public static final int newPrice=0x7f060051;
        public static final int none=0x7f060002;
        public static final int oldPrice=0x7f060050;
        public static final int percentDown=0x7f06004e;
        public static final int pgbDownload=0x7f060032;
        public static final int pgbPleaseWait=0x7f060031;
        public static final int pgbScreenshotsWaiter=0x7f06005c;
        public static final int platform=0x7f06004a;
        public static final int progressBar1=0x7f060053;
        public static final int relativeLayout0=0x7f060066;
        public static final int relativeLayout1=0x7f060068;
        public static final int relativeLayout2=0x7f06006a;
        public static final int relativeLayout3=0x7f06006c;
        public static final int relativeLayout4=0x7f06006e;
        public static final int scrollApplicationDescription=0x7f060009;
        public static final int scrollNotifications=0x7f0600bd;
        public static final int sldAppList=0x7f060058;
        public static final int sldAppListContent=0x7f060059;
        public static final int sldAppListHandler=0x7f06005a;
        public static final int tableLayout1=0x7f06000e;
        public static final int tbrBottomMenu=0x7f060065;
        public static final int tbrScreenshots=0x7f060014;
        public static final int tbrShare=0x7f06000f;
        public static final int title=0x7f060048;
        public static final int triangle=0x7f060003;
        public static final int txtCategoriesTitle=0x7f06002d;
        public static final int txtCategory=0x7f060022;
        public static final int txtContact=0x7f0600a9;
        public static final int txtDiscountApps=0x7f06008b;
        public static final int txtDiscountAppsNumber=0x7f06008d;
        public static final int txtEconomies=0x7f060082;
        public static final int txtEconomy=0x7f06003d;
        public static final int txtEditor=0x7f060020;
        public static final int txtEmail=0x7f06009c;
        public static final int txtFreeApps=0x7f060087;
        public static final int txtFreeAppsNumber=0x7f060089;
        public static final int txtGalPlatformRightTitle=0x7f060075;
        public static final int txtGalPlatformsArrowLeft=0x7f060071;
        public static final int txtGalPlatformsArrowRight=0x7f060073;
        public static final int txtGalPlatformsLeft=0x7f060072;
        public static final int txtGalPlatformsRight=0x7f060074;
        public static final int txtGeneralConditions=0x7f0600ac;
        public static final int txtGuarantee=0x7f06000b;
        public static final int txtHowItWorks=0x7f0600a1;
        public static final int txtLearnMore=0x7f060092;
        public static final int txtMoreFreeApps=0x7f060042;
        public static final int txtMyAccount=0x7f0600b5;
        public static final int txtMyEconomy=0x7f0600b0;
        public static final int txtMyFavoriteApps=0x7f0600b2;
        public static final int txtMyId=0x7f060098;
        public static final int txtMyInformations=0x7f0600b6;
        public static final int txtMyNotifications=0x7f0600b8;
        public static final int txtNeedHelp=0x7f0600ae;
        public static final int txtNewPrice=0x7f060026;
        public static final int txtNormalApps=0x7f06008f;
        public static final int txtNormalAppsNumber=0x7f060091;
        public static final int txtOldPrice=0x7f060024;
        public static final int txtReceiveYourPush=0x7f0600c0;
        public static final int txtSeparator=0x7f060021;
        public static final int txtSettingsTitle=0x7f060078;
        public static final int txtSettingsTitleLeft=0x7f060077;
        public static final int txtSpace=0x7f06001a;
        public static final int txtTitle=0x7f06001e;
        public static final int txtWhoAreWe=0x7f0600a5;
        public static final int txtWithADJ=0x7f06003e;
        public static final int txtYouEconomised=0x7f06003b;
        public static final int txtYourNotifications=0x7f0600bf;
        public static final int txtfavoriteAppsNumber=0x7f0600b3;
        public static final int underline=0x7f060004;
        public static final int vertical=0x7f060001;
        public static final int vpgScreenshots=0x7f06005d;
    }
    public static final class integer {
        /**  Default value for orientation. */
        public static final int default_circle_indicator_orientation=0x7f090000;
        /**  Default value for footer line mode. */
        public static final int default_title_indicator_footer_indicator_style=0x7f090001;
    }
    public static final class layout {
        public static final int adj_title=0x7f030000;
        public static final int application_description=0x7f030001;
        public static final int application_informations=0x7f030002;
        public static final int application_screenshots=0x7f030003;
        public static final int category_main=0x7f030004;
        public static final int connection=0x7f030005;
        public static final int explanation=0x7f030006;
        public static final int list_applications=0x7f030007;
        public static final int list_applications_downloaded_item=0x7f030008;
        public static final int list_applications_item=0x7f030009;
        public static final int list_applications_loading=0x7f03000a;
        public static final int list_categories_item=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int menu_bottom=0x7f03000d;
        public static final int menu_platform=0x7f03000e;
        public static final int settings_downloaded=0x7f03000f;
        public static final int settings_economy=0x7f030010;
        public static final int settings_informations=0x7f030011;
        public static final int settings_learn_more=0x7f030012;
        public static final int settings_main=0x7f030013;
        public static final int settings_notification=0x7f030014;
        public static final int settings_notifications=0x7f030015;
        public static final int splash=0x7f030016;
        public static final int widget=0x7f030017;
    }
    public static final class string {
        public static final int app_name=0x7f0c0000;
        public static final int application_download_button=0x7f0c0006;
        public static final int application_download_cancel_message=0x7f0c000b;
        public static final int application_download_message=0x7f0c0009;
        public static final int application_download_ok_message=0x7f0c000a;
        public static final int application_download_send_button=0x7f0c0007;
        public static final int application_download_title=0x7f0c0008;
        public static final int c2dm_email=0x7f0c002b;
        public static final int categories_title=0x7f0c000c;
        public static final int connection_email_invalid=0x7f0c0004;
        public static final int connection_rate=0x7f0c0002;
        public static final int connection_register=0x7f0c0003;
        public static final int connection_skip=0x7f0c0001;
        public static final int error_adj_update=0x7f0c0028;
        public static final int error_internet_not_available=0x7f0c0027;
        public static final int package_name=0x7f0c002a;
        public static final int settings_contact_recruits=0x7f0c0024;
        public static final int settings_general_conditions=0x7f0c0025;
        public static final int settings_how_it_works=0x7f0c0022;
        public static final int settings_learn_more=0x7f0c0021;
        public static final int settings_main_title=0x7f0c000d;
        public static final int settings_my_account=0x7f0c0018;
        public static final int settings_my_apps=0x7f0c000e;
        public static final int settings_my_economy=0x7f0c000f;
        public static final int settings_my_economy_adj=0x7f0c0012;
        public static final int settings_my_economy_apps_free=0x7f0c0015;
        public static final int settings_my_economy_apps_not_free=0x7f0c0016;
        public static final int settings_my_economy_apps_reduction=0x7f0c0014;
        public static final int settings_my_economy_downloads=0x7f0c0013;
        public static final int settings_my_economy_from=0x7f0c0010;
        public static final int settings_my_economy_you_economized=0x7f0c0011;
        public static final int settings_my_favorite_apps=0x7f0c0017;
        public static final int settings_my_informations=0x7f0c0019;
        public static final int settings_my_informations_email=0x7f0c001c;
        public static final int settings_my_informations_my_id=0x7f0c001a;
        public static final int settings_my_informations_receive_newslette=0x7f0c001b;
        public static final int settings_my_notifications=0x7f0c0020;
        public static final int settings_my_notifications_recieve_mines=0x7f0c001f;
        public static final int settings_my_notifications_recieve_push=0x7f0c001e;
        public static final int settings_my_notifications_your_perso_notifs=0x7f0c001d;
        public static final int settings_need_help=0x7f0c0026;
        public static final int settings_who_are_we=0x7f0c0023;
        public static final int uri_application_view=0x7f0c0034;
        public static final int uri_category_apps=0x7f0c003b;
        public static final int uri_download_app=0x7f0c0032;
        public static final int uri_downloaded_apps=0x7f0c0037;
        public static final int uri_economy=0x7f0c0036;
        public static final int uri_favorite_apps_list=0x7f0c0039;
        public static final int uri_favorite_apps_set_or_unset=0x7f0c0038;
        public static final int uri_host=0x7f0c002c;
        public static final int uri_json=0x7f0c0031;
        public static final int uri_json_all=0x7f0c0030;
        public static final int uri_notifications=0x7f0c003c;
        public static final int uri_notifications_active=0x7f0c003d;
        public static final int uri_pagination=0x7f0c0033;
        public static final int uri_register=0x7f0c002d;
        public static final int uri_register_update_user=0x7f0c002f;
        public static final int uri_register_user=0x7f0c002e;
        public static final int uri_share_app=0x7f0c0035;
        public static final int uri_widget=0x7f0c003a;
        public static final int version_name=0x7f0c0029;
        public static final int widget_name=0x7f0c0005;
    }
    public static final class style {
        public static final int Theme_PageIndicatorDefaults=0x7f0b000a;
        public static final int Widget_CirclePageIndicator=0x7f0b000b;
        public static final int Widget_TitlePageIndicator=0x7f0b000c;
        public static final int common_button=0x7f0b0000;
        public static final int common_button_small=0x7f0b0001;
        public static final int common_help_raw=0x7f0b0006;
        public static final int common_little_separator=0x7f0b0008;
        public static final int common_separator=0x7f0b0007;
        public static final int common_separator_full=0x7f0b0009;
        public static final int common_settings_checkbox=0x7f0b0003;
        public static final int common_settings_radio_button=0x7f0b0004;
        public static final int common_settings_radio_title=0x7f0b0005;
        public static final int common_settings_tab_title=0x7f0b0002;
        public static final int settings_choice=0x7f0b000d;
        public static final int settings_choice_apps=0x7f0b000e;
        public static final int settings_choice_icon=0x7f0b000f;
        public static final int settings_choice_icon_title=0x7f0b0010;
        public static final int settings_separator=0x7f0b0011;
    }
    public static final class styleable {
        /**  Attributes that can be used with a CirclePageIndicator.
    <p>Includes the following attributes:</p>
    <p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #CirclePageIndicator_centered com.gb.android.adj:centered}</code></td><td> Whether or not the indicators should be centered.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_fillColor com.gb.android.adj:fillColor}</code></td><td> The fill color for the circles.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_orientation com.gb.android.adj:orientation}</code></td><td> Which orientation to use for the view.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_radius com.gb.android.adj:radius}</code></td><td> The circle's radius.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_snap com.gb.android.adj:snap}</code></td><td> Whether or not the selected indicator snaps to the circles.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_strokeColor com.gb.android.adj:strokeColor}</code></td><td> The stroke color for the circles.</td></tr>
    <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.gb.android.adj:strokeWidth}</code></td><td> The stroke width for bubbles.</td></tr>
    </table>
    @see #CirclePageIndicator_centered
    @see #CirclePageIndicator_fillColor
    @see #CirclePageIndicator_orientation
    @see #CirclePageIndicator_radius
    @see #CirclePageIndicator_snap
    @see #CirclePageIndicator_strokeColor
    @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator={0x7f010002,0x7f010003,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008};
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#centered}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>Whether or not the indicators should be centered.
  <p>
  May be a boolean value, such as "<code>true</code>" or
  "<code>false</code>".

  @attr name com.gb.android.adj:centered
         */
        public static final int CirclePageIndicator_centered=0;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#fillColor}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>The fill color for the circles.
  <p>
  May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

  @attr name com.gb.android.adj:fillColor
         */
        public static final int CirclePageIndicator_fillColor=1;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#orientation}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>Which orientation to use for the view.
  <p>
  @attr name com.gb.android.adj:orientation
  @see com.gb.android.adj.R.integer#default_circle_indicator_orientation
         */
        public static final int CirclePageIndicator_orientation=2;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#radius}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>The circle's radius.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:radius
         */
        public static final int CirclePageIndicator_radius=3;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#snap}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>Whether or not the selected indicator snaps to the circles.
  <p>
  May be a boolean value, such as "<code>true</code>" or
  "<code>false</code>".

  @attr name com.gb.android.adj:snap
         */
        public static final int CirclePageIndicator_snap=4;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#strokeColor}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p>The stroke color for the circles.
  <p>
  May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

  @attr name com.gb.android.adj:strokeColor
         */
        public static final int CirclePageIndicator_strokeColor=5;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#strokeWidth}
  attribute's value can be found in the {@link #CirclePageIndicator} array.
  
  <p> The stroke width for bubbles.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:strokeWidth
         */
        public static final int CirclePageIndicator_strokeWidth=6;
        /**  Attributes that can be used with a TitlePageIndicator.
    <p>Includes the following attributes:</p>
    <p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #TitlePageIndicator_clipPadding com.gb.android.adj:clipPadding}</code></td><td> The padding extended to the clip bounds.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerColor com.gb.android.adj:footerColor}</code></td><td> The footer color.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerIndicatorHeight com.gb.android.adj:footerIndicatorHeight}</code></td><td> The height of the footer indicator.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerIndicatorStyle com.gb.android.adj:footerIndicatorStyle}</code></td><td> The style of the footer indicator.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerIndicatorUnderlinePadding com.gb.android.adj:footerIndicatorUnderlinePadding}</code></td><td> The padding extended to the underline.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerLineHeight com.gb.android.adj:footerLineHeight}</code></td><td> The height of the footer line.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_footerPadding com.gb.android.adj:footerPadding}</code></td><td> The padding extended to the footer.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_selectedBold com.gb.android.adj:selectedBold}</code></td><td> The font bold af the selected text.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_selectedColor com.gb.android.adj:selectedColor}</code></td><td> The color for the text when selected.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_textColor com.gb.android.adj:textColor}</code></td><td> The color for the text when not selected.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_textSize com.gb.android.adj:textSize}</code></td><td> The size of the text.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_titlePadding com.gb.android.adj:titlePadding}</code></td><td> The padding extended to the title text.</td></tr>
    <tr><td><code>{@link #TitlePageIndicator_topPadding com.gb.android.adj:topPadding}</code></td><td> The top padding.</td></tr>
    </table>
    @see #TitlePageIndicator_clipPadding
    @see #TitlePageIndicator_footerColor
    @see #TitlePageIndicator_footerIndicatorHeight
    @see #TitlePageIndicator_footerIndicatorStyle
    @see #TitlePageIndicator_footerIndicatorUnderlinePadding
    @see #TitlePageIndicator_footerLineHeight
    @see #TitlePageIndicator_footerPadding
    @see #TitlePageIndicator_selectedBold
    @see #TitlePageIndicator_selectedColor
    @see #TitlePageIndicator_textColor
    @see #TitlePageIndicator_textSize
    @see #TitlePageIndicator_titlePadding
    @see #TitlePageIndicator_topPadding
         */
        public static final int[] TitlePageIndicator={0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011,0x7f010012,0x7f010013,0x7f010014,0x7f010015};
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#clipPadding}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The padding extended to the clip bounds. 
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:clipPadding
  @see com.gb.android.adj.R.dimen#default_title_indicator_clip_padding
         */
        public static final int TitlePageIndicator_clipPadding=0;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerColor}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The footer color.
  <p>
  May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

  @attr name com.gb.android.adj:footerColor
         */
        public static final int TitlePageIndicator_footerColor=1;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerIndicatorHeight}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The height of the footer indicator.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:footerIndicatorHeight
  @see com.gb.android.adj.R.dimen#default_title_indicator_footer_indicator_height
         */
        public static final int TitlePageIndicator_footerIndicatorHeight=4;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerIndicatorStyle}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The style of the footer indicator.
  <p>
  @attr name com.gb.android.adj:footerIndicatorStyle
  @see com.gb.android.adj.R.integer#default_title_indicator_footer_indicator_style
         */
        public static final int TitlePageIndicator_footerIndicatorStyle=3;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerIndicatorUnderlinePadding}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The padding extended to the underline.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:footerIndicatorUnderlinePadding
  @see com.gb.android.adj.R.dimen#default_title_indicator_footer_indicator_underline_padding
         */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=5;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerLineHeight}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The height of the footer line.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:footerLineHeight
  @see com.gb.android.adj.R.dimen#default_title_indicator_footer_line_height
         */
        public static final int TitlePageIndicator_footerLineHeight=2;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#footerPadding}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The padding extended to the footer.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:footerPadding
  @see com.gb.android.adj.R.dimen#default_title_indicator_footer_padding
         */
        public static final int TitlePageIndicator_footerPadding=6;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#selectedBold}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The font bold af the selected text.
  <p>
  May be a boolean value, such as "<code>true</code>" or
  "<code>false</code>".

  @attr name com.gb.android.adj:selectedBold
  @see com.gb.android.adj.R.bool#default_title_indicator_selected_bold
         */
        public static final int TitlePageIndicator_selectedBold=8;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#selectedColor}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The color for the text when selected.
  <p>
  May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

  @attr name com.gb.android.adj:selectedColor
         */
        public static final int TitlePageIndicator_selectedColor=7;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#textColor}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The color for the text when not selected.
  <p>
  May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

  @attr name com.gb.android.adj:textColor
         */
        public static final int TitlePageIndicator_textColor=9;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#textSize}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The size of the text.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:textSize
  @see com.gb.android.adj.R.dimen#default_title_indicator_text_size
         */
        public static final int TitlePageIndicator_textSize=10;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#titlePadding}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p>The padding extended to the title text. 
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:titlePadding
  @see com.gb.android.adj.R.dimen#default_title_indicator_title_padding
         */
        public static final int TitlePageIndicator_titlePadding=11;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#topPadding}
  attribute's value can be found in the {@link #TitlePageIndicator} array.
  
  <p> The top padding.
  <p>
  May be a dimension value, which is a floating point number appended with a
  unit such as "<code>14.5sp</code>".
  Available units are: px (pixels), dip (density-independent pixels),
  sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

  @attr name com.gb.android.adj:topPadding
  @see com.gb.android.adj.R.dimen#default_title_indicator_top_padding
         */
        public static final int TitlePageIndicator_topPadding=12;
        /**  Attributes that can be used with a ViewPagerIndicator.
    <p>Includes the following attributes:</p>
    <p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #ViewPagerIndicator_circlePageIndicatorStyle com.gb.android.adj:circlePageIndicatorStyle}</code></td><td> Circle style.</td></tr>
    <tr><td><code>{@link #ViewPagerIndicator_titlePageIndicatorStyle com.gb.android.adj:titlePageIndicatorStyle}</code></td><td> Title style.</td></tr>
    </table>
    @see #ViewPagerIndicator_circlePageIndicatorStyle
    @see #ViewPagerIndicator_titlePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator={0x7f010000,0x7f010001};
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#circlePageIndicatorStyle}
  attribute's value can be found in the {@link #ViewPagerIndicator} array.
  
  <p>Circle style.
  <p>
  May be a reference to another resource, in the form
  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>". To specify
  the value directly, you must use a string of the following form:
  "<code><i>@string/name</i></code>". The platform gives the directive "<code>?<i>type</i></code>"
  special meaning, which says to use the value specified by the current theme default.
  See <a href="http://developer.android.com/guide/topics/resources/accessing-resources.html#ResourcesFromXml">String Value</a>
  for more information.
  <p>In addition to general purpose typed references, you can also use the following
  special forms for theme specific default values.
  <p><table>
  <tr><th>Special Syntax</th></tr>
  <tr><td><code>?<i>(string)</i></code></td></tr>
  </table>

  @attr name com.gb.android.adj:circlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_circlePageIndicatorStyle=0;
        /**
          <p>This symbol is the offset where the {@link com.gb.android.adj.R.attr#titlePageIndicatorStyle}
  attribute's value can be found in the {@link #ViewPagerIndicator} array.
  
  <p> Title style.
  <p>
  May be a reference to another resource, in the form
  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>". To specify
  the value directly, you must use a string of the following form:
  "<code><i>@string/name</i></code>". The platform gives the directive "<code>?<i>type</i></code>"
  special meaning, which says to use the value specified by the current theme default.
  See <a href="http://developer.android.com/guide/topics/resources/accessing-resources.html#ResourcesFromXml">String Value</a>
  for more information.
  <p>In addition to general purpose typed references, you can also use the following
  special forms for theme specific default values.
  <p><table>
  <tr><th>Special Syntax</th></tr>
  <tr><td><code>?<i>(string)</i></code></td></tr>
  </table>

  @attr name com.gb.android.adj:titlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_titlePageIndicatorStyle=1;
        /**  These attributes are meant to be used with the stock Android Gallery styles
    that inherit from Widget.Gallery.
    
    <p>This helps establish a default gallery style such that:
    1) Browsing an image gallery is consitent with other image views (e.g.
    the border around the whole gallery and not around each image).
    2) This follows new UI guidelines that define how to use a gallery:
    http://developer.android.com/design/building-blocks/gallery.html
    
    <p>Includes the following attributes:</p>
    <p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #default_gallery_android_galleryItemBackground android:galleryItemBackground}</code></td><td></td></tr>
    </table>
    @see #default_gallery_android_galleryItemBackground
     */
        public static final int[] default_gallery={0x0101004c};
        /**
          <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
  attribute's value can be found in the {@link #default_gallery} array.

  <p>May be a reference to another resource, in the form
  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>". To specify
  the value directly, you must use a string of the following form:
  "<code><i>@string/name</i></code>". The platform gives the directive "<code>?<i>type</i></code>"
  special meaning, which says to use the value specified by the current theme default.
  See <a href="http://developer.android.com/guide/topics/resources/accessing-resources.html#ResourcesFromXml">String Value</a>
  for more information.
  <p>In addition to general purpose typed references, you can also use the following
  special forms for theme specific default values.
  <p><table>
  <tr><th>Special Syntax</th></tr>
  <tr><td><code>?<i>(string)</i></code></td></tr>
  </table>

         */
        public static final int default_gallery_android_galleryItemBackground=0;
    }
    public static final class xml {
        public static final int common_scrollbar_thumb=0x7f050000;
        public static final int widget=0x7f050001;
    }
}
