package pl.cybetix.kabo;

/** Application-specific resources */
public final class R {
  private R() {
  }

  public static final class attr {
    public static int colorBackground=0x7f030101;
    public static int fullscreenBackgroundColor=0x7f030232;
    public static int fullscreenTextColor=0x7f030233;

    private attr() {
    }
  }

  public static final class color {
    public static int black=0x7f050021;
    public static int black_overlay=0x7f050022;
    public static int light_blue_600=0x7f050070;
    public static int light_blue_900=0x7f050071;
    public static int light_blue_A200=0x7f050072;
    public static int light_blue_A400=0x7f050073;
    public static int purple_200=0x7f05030d;
    public static int purple_500=0x7f05030e;
    public static int purple_700=0x7f05030f;
    public static int teal_200=0x7f05031c;
    public static int teal_700=0x7f05031d;
    public static int white=0x7f050322;

    private color() {
    }
  }

  public static final class dimen {
    public static int activity_horizontal_margin=0x7f060051;
    public static int activity_vertical_margin=0x7f060052;
    public static int fab_margin=0x7f060094;
    public static int nav_header_height=0x7f060311;
    public static int nav_header_vertical_spacing=0x7f060312;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background=0x7f0700a7;
    public static int ic_launcher_foreground=0x7f0700a8;
    public static int ic_notification=0x7f0700b0;
    public static int icons48=0x7f0700b5;
    public static int icons96=0x7f0700b6;
    public static int microphone=0x7f0700cd;
    public static int rupor=0x7f070102;
    public static int side_nav_bar=0x7f070103;

    private drawable() {
    }
  }

  public static final class id {
    public static int ButtonSend=0x7f080003;
    public static int action_settings=0x7f080045;
    public static int align=0x7f08004d;
    public static int app_bar_main=0x7f080058;
    public static int auto_complete_hurtownia=0x7f080060;
    public static int bodyTextView=0x7f08006a;
    public static int brutto=0x7f080075;
    public static int btnDelete=0x7f080076;
    public static int btn_add_hurtownia=0x7f080077;
    public static int button=0x7f080078;
    public static int buttonClear=0x7f080079;
    public static int buttonSave=0x7f08007b;
    public static int container=0x7f080097;
    public static int drawer_layout=0x7f0800c3;
    public static int editTextEmail=0x7f0800ca;
    public static int editTextText=0x7f0800cb;
    public static int fab=0x7f0800d9;
    public static int field_dokument_numer=0x7f0800db;
    public static int field_ilosc_kartonow=0x7f0800dc;
    public static int field_ilosc_pojemnikow=0x7f0800dd;
    public static int field_waga_brutto=0x7f0800de;
    public static int field_waga_palety=0x7f0800df;
    public static int firmaTextView=0x7f0800e4;
    public static int grafik=0x7f0800f4;
    public static int guideline=0x7f0800fa;
    public static int idTextView=0x7f08010a;
    public static int imageButtonEye=0x7f08010f;
    public static int imageButtonMic=0x7f080110;
    public static int imageButtonOk=0x7f080111;
    public static int imageButtonPlus=0x7f080112;
    public static int imageView=0x7f080113;
    public static int insert_rec=0x7f080118;
    public static int kierowcaTextView=0x7f080121;
    public static int load_animation=0x7f08012d;
    public static int markaTextView=0x7f080132;
    public static int mobile_navigation=0x7f08014f;
    public static int myCanvasView=0x7f08016f;
    public static int nav_edit=0x7f080171;
    public static int nav_grafik=0x7f080172;
    public static int nav_home=0x7f080173;
    public static int nav_host_fragment_content_main=0x7f080175;
    public static int nav_note=0x7f080176;
    public static int nav_pow=0x7f080177;
    public static int nav_qr=0x7f080178;
    public static int nav_register=0x7f080179;
    public static int nav_sm=0x7f08017a;
    public static int nav_view=0x7f08017b;
    public static int notatka=0x7f08018b;
    public static int notatkaTextView=0x7f08018c;
    public static int numerTextView=0x7f080190;
    public static int paleta=0x7f0801a8;
    public static int pojemniki=0x7f0801b4;
    public static int qrCodeImageView=0x7f0801be;
    public static int readCheckBox=0x7f0801c1;
    public static int recyclerView=0x7f0801c3;
    public static int spinner_dokument=0x7f0801fe;
    public static int spinner_ochroniarz=0x7f0801ff;
    public static int textView=0x7f08022b;
    public static int textView2=0x7f08022c;
    public static int textView3=0x7f08022d;
    public static int timeTextView=0x7f080239;
    public static int timestampTextView=0x7f08023a;
    public static int titleTextView=0x7f08023d;
    public static int toolbar=0x7f080240;
    public static int view=0x7f080256;
    public static int whois=0x7f080260;
    public static int whois2=0x7f080261;
    public static int whois3=0x7f080262;
    public static int whois4=0x7f080263;
    public static int wjazdButton=0x7f080268;
    public static int wyjazdButton=0x7f08026d;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_details=0x7f0b001c;
    public static int activity_main=0x7f0b001d;
    public static int activity_notification_handler=0x7f0b001e;
    public static int activity_send_message=0x7f0b001f;
    public static int activity_wydanie_towaru=0x7f0b0020;
    public static int app_bar_main=0x7f0b0021;
    public static int content_main=0x7f0b0024;
    public static int dialog_email_input=0x7f0b0035;
    public static int fragment_edit=0x7f0b0037;
    public static int fragment_grafik=0x7f0b0038;
    public static int fragment_home=0x7f0b0039;
    public static int fragment_note=0x7f0b003a;
    public static int fragment_qr=0x7f0b003b;
    public static int list_item=0x7f0b003f;
    public static int nav_header_main=0x7f0b0073;
    public static int notification_item=0x7f0b0076;

    private layout() {
    }
  }

  public static final class menu {
    public static int activity_main_drawer=0x7f0d0000;
    public static int main=0x7f0d0001;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0e0000;
    public static int ic_launcher_round=0x7f0e0001;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static int mobile_navigation=0x7f0f0000;

    private navigation() {
    }
  }

  public static final class raw {
    public static int credentials=0x7f110000;
    public static int loading_animation=0x7f110002;
    public static int nieznalieziono=0x7f110003;

    private raw() {
    }
  }

  public static final class string {
    public static int NotificationsVoice=0x7f120000;
    public static int action_settings=0x7f12001c;
    public static int app_name=0x7f120020;
    public static int attachment_summary_off=0x7f120022;
    public static int attachment_summary_on=0x7f120023;
    public static int attachment_title=0x7f120024;
    public static int channel_description=0x7f120032;
    public static int channel_name=0x7f120033;
    public static int dummy_button=0x7f120052;
    public static int dummy_content=0x7f120053;
    public static int gcm_defaultSenderId=0x7f12005e;
    public static int google_api_key=0x7f12005f;
    public static int google_app_id=0x7f120060;
    public static int google_crash_reporting_api_key=0x7f120061;
    public static int google_storage_bucket=0x7f120062;
    public static int menu_edit=0x7f1200c7;
    public static int menu_grafik=0x7f1200c8;
    public static int menu_home=0x7f1200c9;
    public static int menu_note=0x7f1200ca;
    public static int menu_qr=0x7f1200cb;
    public static int messages_header=0x7f1200cc;
    public static int msg_token_fmt=0x7f1200cd;
    public static int nav_header_desc=0x7f12010e;
    public static int nav_header_subtitle=0x7f12010f;
    public static int nav_header_title=0x7f120110;
    public static int nav_register=0x7f120111;
    public static int navigation_drawer_close=0x7f120112;
    public static int navigation_drawer_open=0x7f120113;
    public static int project_id=0x7f12011d;
    public static int reply_title=0x7f120120;
    public static int signature_title=0x7f120128;
    public static int sync_header=0x7f12012f;
    public static int sync_title=0x7f120130;
    public static int title_activity_settings=0x7f120133;
    public static int title_activity_wydanie_towaru=0x7f120134;
    public static int title_notifications=0x7f120135;
    public static int web_client_id=0x7f12013a;

    private string() {
    }
  }

  public static final class style {
    public static int ThemeOverlay_Kabo_FullscreenContainer=0x7f1302a6;
    public static int Theme_Kabo=0x7f13024d;
    public static int Widget_Kabo_TextInputLayout=0x7f130365;

    private style() {
    }
  }

  public static final class styleable {
    /** Attribute ids of the FullscreenAttrs styleable. */
    public static int[] FullscreenAttrs = {
      0x7f030101, 0x7f030232, 0x7f030233
    };
    /**
      <p>This symbol is the offset where the {@link pl.cybetix.kabo.R.attr#colorBackground}
      attribute's value can be found in the {@link #FullscreenAttrs} array.
    */
    public static int FullscreenAttrs_colorBackground = 0;
    /**
      <p>This symbol is the offset where the {@link pl.cybetix.kabo.R.attr#fullscreenBackgroundColor}
      attribute's value can be found in the {@link #FullscreenAttrs} array.
    */
    public static int FullscreenAttrs_fullscreenBackgroundColor = 1;
    /**
      <p>This symbol is the offset where the {@link pl.cybetix.kabo.R.attr#fullscreenTextColor}
      attribute's value can be found in the {@link #FullscreenAttrs} array.
    */
    public static int FullscreenAttrs_fullscreenTextColor = 2;

    private styleable() {
    }
  }

  public static final class xml {
    public static int backup_rules=0x7f150000;
    public static int data_extraction_rules=0x7f150001;
    public static int notification_listener_service_config=0x7f150004;

    private xml() {
    }
  }
}
