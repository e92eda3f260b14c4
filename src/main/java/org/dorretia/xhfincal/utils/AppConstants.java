/*
 * Holds shared compile-time constants: intent extra keys, paging sizes, live-room state strings,
 * validation messages, payment and message types, share settings, UI labels and server
 * configuration keys. Every member is public static final with a constant initializer, so values
 * are inlined into callers at compile time, and changing one means recompiling every user. Several
 * strings are equal by value, so equals cannot tell those constants apart.
 */
package org.dorretia.xhfincal.utils;

public class AppConstants {

    /**
     * ######################## 一 通用常量 ########################
     */
    public static final String KEY_LOCAL = "key_local";//具体跳转的详情页
    public static final String KEY_TITLE = "key_title";//标题（常规显示为ToolBar中当前显示的Title）
    public static final String KEY_ID = "key_id";//ID
    public static final String KEY_IMG = "key_";// 图标地址
    public static final String KEY_TIME = "key_time";//时间
    public static final String KEY_TICKETS = "key_tickets";//门票
    public static final String KEY_INDEX = "key_index";//当前展示界面所处页数的角标
    public static final String KEY_WORD = "key_word";//搜索关键字
    public static final String KEY_SEARCH_TYPE = "search_type";//当前界面展示哪种类型的item
    public static final String KEY_SUBSCRIBE_STATE = "key_subscribe_state";//是否关注
    public static final String KEY_COMMENTS_NUMBER = "key_comments_number";//评论数
    public static final String KEY_LIVE_URL = "key_live_url";//直播地址
    public static final String FLAG_HEIGHT_CHANGED = "flag_height_changed";//键盘高度改变
    public static final String MARKET_SH = "上证指数";
    public static final String MARKET_SZ = "深证成指";
    public static final String MARKET_CYB = "恒生指数";
    public static final int HISTORY_DAY_CLEAR = 15;// 搜索历史记录清除天数
    public static final int KEY_SEARCH_HISTORY_SIZE = 5;//最多存储搜索历史的个数
    /**
     * Zero as the size of an empty list, so a check of size() == SIZE_IS_EMPTY tests for
     * emptiness.
     */
    public static final int SIZE_IS_EMPTY = 0;


    /**
     * ######################## 二 分页网络请求 ########################
     */
    public static final int FIRST_PAGE = 1;
    /**
     * Page size for paged requests; with FIRST_PAGE at 1, page 3 of ROWS covers items 21 to 30.
     */
    public static final int ROWS = 10;
    public static final int ROWS_4 = 4;
    public static final int ROWS_9 = 9;
    /**
     * Zero-based start index, unlike the one-based FIRST_PAGE, so the first page number and the
     * first list position differ by one.
     */
    public static final int FIRST_INDEX = 0;
    /**
     * ######################## 三 直播间 ########################
     */
    public static final String FLAG_COMING = "l2_coming";//直播是否已开始监听
    public static final String FLAG_HOT = "l3_hot";//直播拉流监听
    public static final String FLAG_FINISH = "l1_finish";//直播是否已结束监听
    public static final String LIVE_PUSH = "push";//直播间作为推流端
    public static final String LIVE_PULL = "pull";//直播间作为拉流端
    public static final String LIVE_KEY = "YOUR_LIVE_KEY";//直播密钥
    public static final String LIVE_LIVING = "l3_living";//直播中
    /**
     * Same string as FLAG_COMING, and LIVE_FINISH equals FLAG_FINISH, so a state value matches
     * both constants of each pair.
     */
    public static final String LIVE_COMING = "l2_coming";//即将开始
    public static final String LIVE_FINISH = "l1_finish";//直播结束
    public static final int FIRST_CHAT_ROOM_COMPERE = 1;//主播进入聊天室
    public static final int FIRST_CHAT_ROOM_VISITOR = 2;//游客进入聊天室

    /**
     * A position index rather than an entry role: it is 1 like FIRST_CHAT_ROOM_COMPERE, while the
     * visitor role FIRST_CHAT_ROOM_VISITOR is 2.
     */
    public static final int VISITOR_CHAT_ROOM_INDEX = 1;//游客聊天室角标

    /**
     * ######################## 四 验证输入 ########################
     */
    public static final String MESSAGE_NAME = "姓名不能为空!";//没有输入实际姓名
    public static final String MESSAGE_PHONE = "手机号码不能为空!";//没有输入手机号码
    public static final String MESSAGE_COMPANY = "公司名不能为空!";//没有输入公司名称
    public static final String MESSAGE_JOB = "职位不能为空!";//没有申请职位
    public static final String MESSAGE_CODE = "验证码不能为空!";//没有输入验证码
    public static final String MESSAGE_ID_NUM = "身份证号码不能为空!";//没有输入身份证号码
    public static final String MESSAGE_TAG = "请选择至少一个标签!";//没有选择添加标签
    public static final String MESSAGE_WORK = "请选择一个行业!";//没有选择行业
    public static final String PAY_WAY_ZFB = "zhifubao";//支付类型
    public static final String PAY_WAY_WE_CHAT = "weixin";//支付类型
    public static final String PAY_STATE_USED = "used";//已使用
    public static final String PAY_STATE_ORDER = "order";//未使用
    public static final String PAY_STATE_PAYED = "payed";//未使用
    public static final String PAY_STATE_REFUNDAUDIT = "refundaudit";//申请退款
    public static final String PAY_STATE_REFUND = "refund";//退款完成
    public static final String MESSAGE_TYPE_ARTICLECOMMENT = "articlecomment";//评论
    public static final String MESSAGE_TYPE_ARTICLECOMMENTZAN = "articlecommentzan";//评论点赞
    public static final String MESSAGE_TYPE_ARTICLEREPLY = "articlereply";//评论回复
    public static final String MESSAGE_SYSTEM = "system";//系统消息
    public static final String MESSAGE_NORMAL = "normal";//普通消息
    public static final String TYPE_USER = "user";//用户
    public static final String TYPE_CHANNEL = "channel";//渠道
    public static final String TYPE_VISITOR = "visitor";//游客
    /**
     * ######################## 五 个人中心 ########################
     */
    public static final String WEI_CHAT_ID = "YOUR_WECHAT_APP_ID";//微信ID
    public static final String TYPE_COMPERE = "compere";//主播
    /**
     * The share types -1, 1, 2 and 3 are distinct values, so a switch can give each its own case;
     * phone is the only negative one.
     */
    public static final int TYPE_PHONE = -1;//手机
    public static final int TYPE_QQ = 2;//qq分享类型
    public static final int TYPE_WE_CHAT = 1;//微信分享类型
    public static final int TYPE_WEI_BO = 3;//微博分享类型
    public static final String TYPE_NEWSFLASH = "newsflash";//快讯
    public static final String TYPE_ARTICLE = "article";//文章
    public static final String TYPE_ORGANIZE = "organize";//组织
    public static final String TYPE_COMMENT = "comment";//评论
    public static final String TYPE_REPLY_COMMENT = "replyComment";//对于评论和回复的评论
    public static final String TYPE_ACTIVITY = "activity";//活动
    public static final String TYPE_ARTICLE_COMMENT = "articleComment";//对于文章的评论
    /**
     * Being the constant false, a block guarded by if (TYPE_PAY_SUPPORT) never runs, and javac may
     * leave it out of the compiled class.
     */
    public static final boolean TYPE_PAY_SUPPORT = false;//支付
    public static final String TAB_HOME = "首页";//首页标签
    public static final String TAB_VIDEO = "视频";//视频标签
    public static final String TAB_ACTIVITY = "活动";//活动标签
    public static final String TAB_MIME = "我的";//我的标签
    public static final String TAB_FINICAL = "财经号";//财经号标签
    public static final String SHARE_TITLE = "示例新闻";//分享标题
    public static final String SHARE_TITLE_NEWS_FLASH = "示例新闻快讯";//分享标题
    public static final String SHARE_CONTENT = "专注财经新闻资讯，与财经现场、金融机构、大咖名人零距离！";//分享内容
    public static final String SHARE_URL = "http://news.example/app.htm";//分享地址
    /**
     * Ends with the id query parameter, so callers append only the article id; an id of 42 gives a
     * URL ending in id=42.
     */
    public static final String SHARE_URL_NEWS_H5 = "http://news.example/newsdetail.htm?id=";//分享新闻地址
    public static final String SHARE_URL_ACTIVITY_H5 = "https://baidu.com/";//分享活动详情H5地址


    /**
     * ######################## 六 预留 ########################
     */
    // 图片标记
    public static final String MARK_SPECIAL = "专题";//专题
    public static final String MARK_ORIGINAL = "原创";//原创
    public static final String MARK_EXTENSION = "推广";//推广
    public static final String MARK_ORIGINAL_FLAG_NAME = "示例新闻";
    /**
     * Same string as MARK_ORIGINAL, so text equal to one equals the other.
     */
    public static final String MARK_ORIGINAL_FLAG = "原创";//原创替换
    public static final String MARK_TYPE_SOURCE_NORMAL = "normal";//原创图片标记
    public static final String MARK_TYPE_SOURCE_GRASP = "grasp";//抓取文章图片标记
    public static final String MARK_ORIGINAL_AUTHOR_FLAG = "type";//后台标记变量
    /**
     * A single newline character, used as the separator for web text.
     */
    public static final String WEB_CONTENT = "\n";//文本区分标志
    public static final String NO_SUBSCRIBE_TEXT = "订阅";//没有订阅样式显示标题
    public static final String SUBSCRIBE_TEXT = "已订阅";//订阅之后显示
    public static final int PRAISE = 1;//点赞
    /**
     * ######################## 八 其他 ########################
     */
    public static final int COLLECTED = 1;//有收藏
    /**
     * Equals 60 times TIME_MINUTE_SECOND; for example, 7200 seconds divided by it gives 2 hours.
     */
    public static final int TIME_HOUR_SECOND = 3600;//一小时的秒数
    public static final int REPLY_ZERO = 0;//选择评论
    public static final int SUBSCRIBE = 1;//需要订阅
    /**
     * PRAISE, COLLECTED and SUBSCRIBE are 1 while PRAISE_NO, NO_COLLECTED and NO_SUBSCRIBE are 0,
     * so each flag pair stores true and false as 1 and 0.
     */
    public static final int PRAISE_NO = 0;//未点赞
    /**
     * Result codes: success is 0, and both failure and cancel are negative, so any value below
     * zero means the operation did not succeed.
     */
    public static final int STATE_CANCEL = -2;
    public static final int STATE_FAIL = -1;
    public static final int STATE_SUCCESS = 0;
    public static final int NO_SUBSCRIBE = 0;//不需要订阅
    public static final int NO_COLLECTED = 0;//没有收藏
    public static final int TIME_MINUTE_SECOND = 60;//一分钟的秒数
    public static final String TEST_NUMBER = "13800000000";
    public static final String FEMALE = "女";
    /**
     * Hex literal equal to 588 in decimal; only the int value matters when it is compared, not its
     * notation.
     */
    public static final int SUBSCRIBE_STATE_CHANGED = 0X024C;///订阅状态改变
    public static final int JPUSH_USER_ID = 20180108;
    public static final String MAN = "男";
    public static final String NEWS_FLASH = "快讯";//快讯标记
    public static final String START_PAGE_ADV = "startPageAdv";//闪屏页
    // 公共信息常量
    public static final String CODE_FIX_SEX = "FIX_SEX";
    /**
     * Keys for public-information lookups; each value is the constant name without the CODE_
     * prefix, except the article category key, which also drops _TAG.
     */
    public static final String CODE_FIX_TRADE = "FIX_TRADE";
    public static final String CODE_FIX_CELEBRITY_TAG = "FIX_CELEBRITY_TAG";
    public static final String CODE_FIX_ARTICLE_INFORM_CATEGORY_TAG = "FIX_ARTICLE_INFORM_CATEGORY";

    // 公共配置读取键
    public static final String APP_S_XH_APP_ICON = "s_xh_app_icon";
    /**
     * Configuration lookup keys: the string value, not the constant name, is what gets matched, so
     * APP_F_REPRINT_COPYRIGHT reads the key f_zhuanzai_copyright.
     */
    public static final String APP_VERSION_NO_ANDROID = "s_app_version_no_android";
    public static final String APP_VERSION_NO_DESC = "s_app_version_no_desc";
    public static final String APP_DOWNLOAD_ANDROID = "u_app_download_android";
    public static final String APP_CONTACT_MAP = "u_contact_map";
    public static final String APP_CONTACT_EMAIL = "s_contact_email";
    public static final String APP_CONTACT_ADDRESS = "s_contact_address";
    public static final String APP_CONTACT_PHONE = "s_contact_phone";
    public static final String APP_ABOUT_US_INTRODUCE = "f_aboutus_introduce";
    public static final String APP_F_ORIGINAL_COPYRIGHT = "f_original_copyright";
    public static final String APP_F_REPRINT_COPYRIGHT = "f_zhuanzai_copyright";
}
