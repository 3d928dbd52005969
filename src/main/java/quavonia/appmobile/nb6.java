/*
 * Builds an Android notification on its own channel and returns it wrapped, without posting it.
 * _initialize must run first: it records the channel id, creates the channel and makes the
 * Notification.Builder that every other method writes to, so a setter called before it fails on
 * the null builder. Each setter changes one builder property and returns this, so calls chain in
 * any order before _build. _build adds title, text and a tap intent to that same builder, so
 * earlier settings carry over into every later build.
 */
package quavonia.appmobile;

import anywheresoftware.b4a.BA;

// Notification builder (NB6): a notification on its own channel whose tap opens an activity.
public class nb6 {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public android.app.Notification.Builder _nbuilder = null;
public String _channelid = "";
public String  _class_globals() throws Exception{
_nbuilder = null;
_channelid = "";
return "";
}
public nb6  _initialize(BA _ba,String _channelid2,Object _channelname,String _importancelevel) throws Exception{
ba = _ba;
_class_globals();
_channelid = _channelid2;
int _importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
// Only "MIN", "LOW" and "HIGH" change the importance; "DEFAULT" (index 2) and any other string
// keep IMPORTANCE_DEFAULT.
switch (BA.switchObjectToInt(_importancelevel,"MIN","LOW","DEFAULT","HIGH")) {
case 0: _importance = android.app.NotificationManager.IMPORTANCE_MIN; break;
case 1: _importance = android.app.NotificationManager.IMPORTANCE_LOW; break;
case 3: _importance = android.app.NotificationManager.IMPORTANCE_HIGH; break;
}
android.app.NotificationManager _manager = (android.app.NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
_manager.createNotificationChannel(new android.app.NotificationChannel(_channelid,BA.ObjectToCharSequence(_channelname),_importance));
_nbuilder = new android.app.Notification.Builder(BA.applicationContext,_channelid);
return this;
}
public nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.setAutoCancel(_b);
return this;
}
public nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setSmallIcon(android.graphics.drawable.Icon.createWithBitmap(_icon.getObject()));
return this;
}
public nb6  _largeicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setLargeIcon(_icon.getObject());
return this;
}
public nb6  _badgeicontype(String _badgetype) throws Exception{
// Strings other than NONE, SMALL and LARGE leave the builder's badge type unchanged.
switch (BA.switchObjectToInt(_badgetype,"NONE","SMALL","LARGE")) {
case 0: _nbuilder.setBadgeIconType(android.app.Notification.BADGE_ICON_NONE); break;
case 1: _nbuilder.setBadgeIconType(android.app.Notification.BADGE_ICON_SMALL); break;
case 2: _nbuilder.setBadgeIconType(android.app.Notification.BADGE_ICON_LARGE); break;
}
return this;
}
public nb6  _number(int _n) throws Exception{
_nbuilder.setNumber(_n);
return this;
}
public nb6  _showwhen(long _time) throws Exception{
// The time is in epoch milliseconds, as Notification.when expects; setShowWhen is turned on so the
// time is actually shown.
_nbuilder.setShowWhen(true);
_nbuilder.setWhen(_time);
return this;
}
// Content and title of the notification; tag is put on the intent that opens the activity.
public anywheresoftware.b4a.objects.NotificationWrapper  _build(Object _content,Object _title,String _tag,Object _activity) throws Exception{
android.content.Intent _in = new android.content.Intent(BA.applicationContext,(Class<?>) _activity);
_in.putExtra("Notification_Tag",_tag);
_in.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
_nbuilder.setContentTitle(BA.ObjectToCharSequence(_title));
_nbuilder.setContentText(BA.ObjectToCharSequence(_content));
// BigTextStyle repeats the content so the expanded notification shows all of it instead of one
// truncated line.
_nbuilder.setStyle(new android.app.Notification.BigTextStyle().bigText(BA.ObjectToCharSequence(_content)));
// The tag's hash is the request code, so builds with the same tag share one PendingIntent whose
// extras FLAG_UPDATE_CURRENT replaces, while different tags get separate ones; a null tag throws
// NullPointerException here.
_nbuilder.setContentIntent(android.app.PendingIntent.getActivity(BA.applicationContext,_tag.hashCode(),_in,android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
// The wrapper only holds the built Notification; nothing here posts it.
anywheresoftware.b4a.objects.NotificationWrapper _n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.setObject(_nbuilder.build());
return _n;
}
}
