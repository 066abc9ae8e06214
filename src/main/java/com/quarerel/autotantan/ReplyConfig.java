/*
 * Keeps reply settings in one in-memory instance and persists them in a single private
 * SharedPreferences file. loadAll copies every stored value into the fields, falling back to
 * defaults, and saveAll writes them back; setters change memory only. Each saveX method writes one
 * key straight to storage without touching the matching field, so a getter reflects it only after
 * the setter is also called or loadAll runs again. ruanjian sits outside that cycle and is read
 * back only through getRuanjianPref. Every write uses commit, which blocks until the file is
 * written.
 */
package com.quarerel.autotantan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 回复配置
 */
public class ReplyConfig {

    private static final String KEY_RUANJIAN = "ruanjian";
    /**
     * Every method opens this one file; changing the name makes settings saved earlier
     * unreachable.
     */
    private static final String PREFS_NAME = "sldkfj";
    /**
     * The key strings are the storage format: renaming one hides values saved under the old name,
     * and loadAll then falls back to its default.
     */
    private static final String KEY_OPEN_REPLY = "openReply";
    private static final String KEY_OPEN_TYPE = "openType";
    private static final String KEY_OPEN_NET_FRIEND = "opennetfrient";
    private static final String KEY_SINGLE = "single";
    private static final String KEY_GROUP = "group";
    private static final String KEY_OPEN_WORD = "openWord";
    private static final String KEY_PERSONAT = "PERSONAT";
    private static final String KEY_DEFAULT_SINGLE_MSG = "defaultSingleMsg";
    private static final String KEY_DEFAULT_GROUP_MSG = "defaultGroupMsg";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_DELAY = "delay";
    private static final String KEY_LIKE_NUM = "likeNum";

    /**
     * Created eagerly when the class loads, so getInstance never returns null; the fields carry no
     * synchronization.
     */
    private static ReplyConfig instance = new ReplyConfig();
    public static ReplyConfig getInstance(){
        return  instance;
    }
    /**
     * Stays null until setRuanjian is called; loadAll does not restore it.
     */
    private Long ruanjian;

    public void setRuanjian(Long ruanjian){
        this.ruanjian = ruanjian;
    }
    /**
     * Defaults to 40 when loadAll finds no stored value.
     */
    private int likeNum;

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Defaults to 500 when loadAll finds no stored value.
     */
    private int delay;
    private boolean openReply;
    private boolean openType;
    private boolean openNetFriend;
    /**
     * 单聊是否回复
     */
    private boolean single;

    /**
     * 群聊是否回复
     */
    private boolean group;

    private boolean personat;
    /**
     * 使用配置语回复
     */
    private boolean openWord;

    /**
     * After loadAll this is "" rather than null when nothing was stored.
     */
    private String defaultSingleMsg; //默认单聊回复信息
    private String defaultGroupMsg; //默认群聊回复


    public String getUserName() {
        return userName;
    }

    private String userName;//用户名
    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isOpenReply() {
        return openReply;
    }

    public boolean isOpenType() {
        return openType;
    }

    public boolean isOpenWord() {
        return openWord;
    }

    public boolean isOpenNetFriend() {
        return openNetFriend;
    }

    public boolean isPersonat() {
        return personat;
    }

    public boolean isSingle() {
        return single;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getDefaultSingleMsg() {
        return defaultSingleMsg;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOpenWord(boolean openWord) {
        this.openWord = openWord;
    }

    public void setOpenNetFriend(boolean openNetFriend) {
        this.openNetFriend = openNetFriend;
    }

    public void setPersonat(boolean personat) {
        this.personat = personat;
    }


    public boolean isGroup() {
        return group;
    }

    public String getDefaultGroupMsg() {
        return defaultGroupMsg;
    }

    public void setDefaultSingleMsg(String defaultSingleMsg) {
        this.defaultSingleMsg = defaultSingleMsg;
    }

    public void setOpenType(boolean openType) {
        this.openType = openType;
    }

    /**
     * Writes only the stored flag; the openReply field keeps its old value. saveReplySwitch writes
     * the same key.
     */
    public void saveOpenReply(Context context, boolean openReply) {

        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_OPEN_REPLY, openReply);
        editor.commit();
    }
    /**
     * Writes every field except ruanjian in one commit. A null userName or message string removes
     * its key, so a later loadAll reads "" for it.
     */
    public void saveAll(Context context) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_OPEN_REPLY, openReply);
        editor.putBoolean(KEY_OPEN_TYPE, openType);
        editor.putBoolean(KEY_OPEN_NET_FRIEND, openNetFriend);
        editor.putBoolean(KEY_SINGLE, single);
        editor.putBoolean(KEY_GROUP, group);
        editor.putBoolean(KEY_PERSONAT, personat);
        editor.putBoolean(KEY_OPEN_WORD, openWord);
        editor.putString(KEY_DEFAULT_SINGLE_MSG, defaultSingleMsg);
        editor.putString(KEY_DEFAULT_GROUP_MSG, defaultGroupMsg);

        editor.putString(KEY_USER_NAME,userName);
        editor.putInt(KEY_DELAY,delay);
        editor.putInt(KEY_LIKE_NUM,likeNum);
        editor.commit();
    }

    public void saveOpenNetFriend(Context context, boolean openNetFriend) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_OPEN_NET_FRIEND, openNetFriend);
        editor.commit();
    }

    public void savePersonat(Context context, boolean personat) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_PERSONAT, personat);
        editor.commit();
    }

    public void setDefaultGroupMsg(String defaultGroupMsg) {
        this.defaultGroupMsg = defaultGroupMsg;
    }

    public void setOpenReply(boolean openReply) {
        this.openReply = openReply;
    }

    /**
     * Reads storage, not the field: returns null when no like count was ever saved, otherwise its
     * decimal text, so a stored 40 gives "40".
     */
    public String getLikeNumText(Context context) {
        SharedPreferences sp =  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.contains(KEY_LIKE_NUM) ? String.valueOf(sp.getInt(KEY_LIKE_NUM, 0)) : null;

    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /**
     * Overwrites every field except ruanjian. Absent keys take defaults: openReply, single and
     * group true, the other flags false, strings empty, delay 500 and likeNum 40. Call it after
     * clearAll or any saveX to bring memory in line with storage.
     */
    public void loadAll(Context context) {
        SharedPreferences sp =  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        openReply = sp.getBoolean(KEY_OPEN_REPLY, true);
        openType = sp.getBoolean(KEY_OPEN_TYPE, false);
        openNetFriend = sp.getBoolean(KEY_OPEN_NET_FRIEND, false);
        single = sp.getBoolean(KEY_SINGLE, true);
        group = sp.getBoolean(KEY_GROUP, true);
        personat = sp.getBoolean(KEY_PERSONAT, false);
        openWord = sp.getBoolean(KEY_OPEN_WORD, false);
        defaultSingleMsg = sp.getString(KEY_DEFAULT_SINGLE_MSG, "");
        defaultGroupMsg = sp.getString(KEY_DEFAULT_GROUP_MSG, "");
        userName = sp.getString(KEY_USER_NAME,"");
        delay = sp.getInt(KEY_DELAY,500);
        likeNum = sp.getInt(KEY_LIKE_NUM,40);


    }

    /**
     * Removes every key, ruanjian included, but leaves the fields unchanged; a later loadAll
     * resets them to defaults, and getRuanjianPref then returns 0.
     */
    public void clearAll(Context context) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.clear();
        editor.commit();
    }

    public void saveSingle(Context context, boolean single) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_SINGLE, single);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored; independent of the ruanjian field.
     */
    public long getRuanjianPref(Context context) {
        SharedPreferences sp =  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getLong(KEY_RUANJIAN, 0);
    }

    public void saveDelay(Context context, int delay) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(KEY_DELAY, delay);
        editor.commit();
    }
    public void saveUserName(Context context,String username){
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_USER_NAME, username);
        editor.commit();
    }
    /**
     * putLong takes a primitive, so a null ruanjian is unboxed and throws NullPointerException;
     * the field itself is not updated.
     */
    public void saveRuanjian(Context context,Long ruanjian){
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putLong(KEY_RUANJIAN, ruanjian);
        editor.commit();
    }

    public void saveGroup(Context context, boolean group) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_GROUP, group);
        editor.commit();
    }

    /**
     * Same key as saveOpenReply, so either method sets the same stored flag.
     */
    public void saveReplySwitch(Context context, boolean openReply) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_OPEN_REPLY, openReply);
        editor.commit();
    }

    public void saveOpenWord(Context context, boolean openWord) {

        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(KEY_OPEN_WORD, openWord);
        editor.commit();
    }

    public void saveDefaultGroupMsg(Context context, String defaultGroupMsg) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_DEFAULT_GROUP_MSG, defaultGroupMsg);
        editor.commit();
    }

    /**
     * After this, getLikeNumText returns the number's text instead of null.
     */
    public void saveLikeNum(Context context, int likeNum) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(KEY_LIKE_NUM, likeNum);
        editor.commit();
    }

    public void saveDefaultSingleMsg(Context context, String defaultSingleMsg) {
        SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_DEFAULT_SINGLE_MSG, defaultSingleMsg);
        editor.commit();
    }


    public int getDelay() {
        return delay;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * In-memory value only and may be null, unlike getRuanjianPref, which reads storage and
     * defaults to 0.
     */
    public Long getRuanjian(){
        return ruanjian;
    }

}
