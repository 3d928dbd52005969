/*
 * Static helpers for a B4A Android app: they keep small "key=value" settings files and line lists
 * (seen items, favourites) in the internal directory, run version-based data migrations, map
 * section keys to titles and icon glyphs, pull a description and first image out of RSS item HTML,
 * translate RSS dates into Italian and adjust orientation, status bar and text colours. Settings
 * go through _readcustomsettings and _writecustomsettings, which _checkrequisiti uses for its
 * migrations. The orientation and status bar helpers use the shared Phone in _p, so
 * _process_globals must run before them. Removing a favourite relies on _determineofflinetitle to
 * name the offline copy to delete.
 */
package quavonia.appmobile;

import anywheresoftware.b4a.BA;

public class codici {
private static codici mostCurrent = new codici();
/**
 * Shared Phone instance, created in _process_globals and used by the orientation and status bar
 * helpers; it is null until that method runs.
 */
public static anywheresoftware.b4a.phone.Phone _p = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public starter _starter = null;
public changelog _changelog = null;
public httputils2service _httputils2service = null;
public mostracondizioni _mostracondizioni = null;
public notifiche_quavonia _notifiche_quavonia = null;
public visualizza _visualizza = null;
/**
 * Always throws, because the module is used only through its static methods and has no object to
 * hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns False when the url is already in the "seen" list and True after appending it, so callers
 * can tell first-time items from repeats.
 */
public static boolean  _addseen(BA _ba,String _url) throws Exception{
anywheresoftware.b4a.objects.collections.List _seen = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _seenact = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"seen")) { 
_seen = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"seen");
{
int step199 = 1;
int limit199 = _seen.getSize();
// Walks the list with 1-based indexes (hence Get(_i-1)) and compares whole lines, so only an exact
// url match counts as seen.
for (int _i = 1 ;((step199 > 0 && _i <= limit199) || (step199 < 0 && _i >= limit199)) ;_i = (0 + _i + step199)) {
// Already marked as seen
if ((_seen.Get(_i-1)).equals(_url)) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 };
// Append the url to the seen list
_seenact = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The third argument opens the file in append mode, so the new line is added after the existing
// ones and a missing file is created.
_seenact.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"seen",anywheresoftware.b4a.keywords.Common.True).getObject());
_seenact.WriteLine(_url);
_seenact.Close();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns the text size at which the text first fits the view's height, and leaves the view set to
 * that size.
 */
public static int  _adattatesto(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _etichetta,String _longtesto) throws Exception{
anywheresoftware.b4a.objects.StringUtils _strutils = null;
_strutils = new anywheresoftware.b4a.objects.StringUtils();
// Shrink the text size until the text fits the view's height
while (_strutils.MeasureMultilineTextHeight((android.widget.TextView)(_etichetta.getObject()),BA.ObjectToCharSequence(_longtesto))>_etichetta.getHeight()) {
_etichetta.setTextSize(_etichetta.getTextSize()-1);
 }
;
// The float size is truncated toward zero, so a final size of 17.5 is returned as 17.
return (int) (_etichetta.getTextSize());
}
public static String  _aggiungi_preferito(BA _ba,String _conf) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter = null;
// The line is written only if _checkpreferito does not already find it, so repeated calls with the
// same value add it once; the return value is always empty.
if (_checkpreferito(_ba,_conf)==anywheresoftware.b4a.keywords.Common.False) { 
_textwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_textwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites",anywheresoftware.b4a.keywords.Common.True).getObject());
_textwriter.WriteLine(_conf);
_textwriter.Close();
 };
return "";
}
/**
 * Returns False when the favourites file is missing; otherwise it reads the file as one string and
 * tests whether the url occurs anywhere in it.
 */
public static boolean  _checkpreferito(BA _ba,String _url) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites")==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
// The test is a substring match over the whole file, not a line comparison, so a url that appears
// inside a longer stored line also counts as present.
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites").contains(_url)==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }
}
/**
 * Returns False when the "autorized" setting is "true"; otherwise it runs any pending migrations
 * and returns True.
 */
public static boolean  _checkrequisiti(BA _ba) throws Exception{
String _vrls = "";
if ((_readcustomsettings(_ba,"settings","autorized")).equals("true")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
// Version code of the last run; defaults to the current one
_vrls = _readcustomsettings(_ba,"settings","lchange");
// A missing value is treated as the current version code, so a fresh install skips every migration
// step below.
if ((_vrls).equals("")) { 
_vrls = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode());
 };
// Nothing here writes "lchange", so the stored value alone decides on every call whether the
// migration blocks run.
if ((_vrls).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Migrate data left by older versions
if (Double.parseDouble(_vrls)<255) { 
// Defaults are filled in only where a slot is still empty, so values the user already chose are
// kept.
if ((_readcustomsettings(_ba,"settings","actionuno")).equals("")) { 
_writecustomsettings(_ba,"settings","actionuno","impostazioni");
 };
if ((_readcustomsettings(_ba,"settings","actiondue")).equals("")) { 
_writecustomsettings(_ba,"settings","actiondue","orario");
 };
if ((_readcustomsettings(_ba,"settings","actiontre")).equals("")) { 
_writecustomsettings(_ba,"settings","actiontre","informazioni");
 };
 };
// The message box comes before the deletions, so the user is told before favourites and seen
// history are removed and both check flags are set back to "true".
if (Double.parseDouble(_vrls)<264) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Per poter applicare le modifiche dell'ultimo Aggiornamento è stato necessario dover resettare i preferiti e la cronologia delle visualizzazioni, clicca OK per proseguire."),BA.ObjectToCharSequence("Avviso"),_ba);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"seen");
_writecustomsettings(_ba,"settings","checkeventi","true");
_writecustomsettings(_ba,"settings","checknotifiche","true");
 };
// The empty file name falls back to "settings", so "orarisize" is stored with the other settings.
if (Double.parseDouble(_vrls)<265) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"prof.xls")) { 
// Stores the byte size of "prof.xls" as text, and only when that file exists.
_writecustomsettings(_ba,"","orarisize",BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"prof.xls")));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimieventi");
 };
if (Double.parseDouble(_vrls)<286) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RecentNotice");
 };
// Deletes "prof.xls" and resets its stored size to "0", so size comparisons made after this step
// start from zero.
if (Double.parseDouble(_vrls)<290) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"prof.xls");
_writecustomsettings(_ba,"","orarisize","0");
 };
return anywheresoftware.b4a.keywords.Common.True;
 }
 }
}
/**
 * Accepts a section either by name or by its number as a string ("1" to "11"); "aggiungi" is
 * matched only by name.
 */
public static char  _dasezioneaicona(BA _ba,String _section) throws Exception{
// Icon font glyph for each section
if ((_section).equals("impostazioni") || (_section).equals("1")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe8b8);
 }else if((_section).equals("orario") || (_section).equals("2")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe916);
 }else if((_section).equals("informazioni") || (_section).equals("3")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe887);
 }else if((_section).equals("avvisi") || (_section).equals("4")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe7f7);
 }else if((_section).equals("circolari") || (_section).equals("5")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe873);
 }else if((_section).equals("notizie") || (_section).equals("6")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe8b0);
 }else if((_section).equals("preferiti") || (_section).equals("7")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe866);
 }else if((_section).equals("ricerca") || (_section).equals("8")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe8b6);
 }else if((_section).equals("ricarica") || (_section).equals("9")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe5d5);
 }else if((_section).equals("pannello") || (_section).equals("10")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe0b8);
 }else if((_section).equals("niente") || (_section).equals("11")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe644);
 }else if((_section).equals("aggiungi")) { 
return anywheresoftware.b4a.keywords.Common.Chr(0xe148);
 }else {
// Any other key ends in this branch.
return BA.ObjectToChar("");
 }
}
/**
 * Uses the same keys as _dasezioneaicona; "niente", "11" and unknown keys all give an empty title.
 */
public static String  _dasezioneatitolo(BA _ba,String _section) throws Exception{
if ((_section).equals("impostazioni") || (_section).equals("1")) { 
return "Impostazioni";
 }else if((_section).equals("orario") || (_section).equals("2")) { 
return "Orario";
 }else if((_section).equals("informazioni") || (_section).equals("3")) { 
return "Informazioni";
 }else if((_section).equals("avvisi") || (_section).equals("4")) { 
return "Avvisi";
 }else if((_section).equals("circolari") || (_section).equals("5")) { 
return "Circolari";
 }else if((_section).equals("notizie") || (_section).equals("6")) { 
return "Notizie";
 }else if((_section).equals("preferiti") || (_section).equals("7")) { 
return "Preferiti";
 }else if((_section).equals("ricerca") || (_section).equals("8")) { 
return "Ricerca";
 }else if((_section).equals("ricarica") || (_section).equals("9")) { 
return "Ricarica";
 }else if((_section).equals("pannello") || (_section).equals("10")) { 
return "Pannello";
 }else if((_section).equals("niente") || (_section).equals("11")) { 
return "";
 }else if((_section).equals("aggiungi")) { 
return "Aggiungi";
 }else {
return "";
 }
}
public static String  _decodeversion(BA _ba,String _vcode) throws Exception{
String _vstring = "";
// Put a dot after every digit, e.g. "290" -> "2.9.0."
_vstring = anywheresoftware.b4a.keywords.Common.Regex.Replace("\\d",_vcode,"$0.");
// Drops the trailing dot; the input needs at least one character, because an empty code makes the
// substring end index negative and substring throws.
_vstring = _vstring.substring(0,_vstring.length()-1);
// A trailing "0" is cut with its dot, so "2.9.0" becomes "2.9" while "2.6.4" stays as it is; only
// one zero is removed, so "1.0.0" becomes "1.0".
if (_vstring.endsWith("0")) { 
_vstring = _vstring.substring(0,_vstring.length()-2);};
return _vstring;
}
/**
 * Removes the first line containing "setting=" and rewrites the file, returning True; it returns
 * False when the file is missing or no line matches.
 */
public static boolean  _deletecustomsettings(BA _ba,String _filename,String _setting) throws Exception{
anywheresoftware.b4a.objects.collections.List _ssets = null;
int _i = 0;
if ((_filename).equals("")) { 
_filename = "settings";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_ssets = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
{
final int step204 = 1;
final int limit204 = _ssets.getSize()-1;
_i = 0 ;
for (;_i <= limit204 ;_i = _i + step204 ) {
// The match is a substring test, so a key that ends another key, such as "size" in "orarisize=0",
// also matches that line.
if (BA.ObjectToString(_ssets.Get(_i)).contains(_setting+"=")) { 
// The method returns right after the removal, so at most one line is removed per call.
_ssets.RemoveAt(_i);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_ssets);
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Builds the file name of an article's offline copy from its url: the site prefix in main._veryurl
 * is stripped, the path is split on "/", and the text before the first "-" of the chosen segment
 * gets ".html".
 */
public static String  _determineofflinetitle(BA _ba,String _furl) throws Exception{
anywheresoftware.b4a.objects.collections.List _dest = null;
anywheresoftware.b4a.objects.collections.List _slas = null;
try { 
_furl = _furl.replace(main._veryurl,"");
_slas = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_furl));
_dest = new anywheresoftware.b4a.objects.collections.List();
// The second segment is used when there is one, so "news/123-titolo" gives "123.html", while a
// single segment "123-titolo" also gives "123.html".
if (_slas.getSize()>1) { 
_dest = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(_slas.Get(1))));
 }else {
_dest = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(_slas.Get(0))));
 };
return BA.ObjectToString(_dest.Get(0))+".html";
 } 
       catch (Exception e20) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("410092555","Errore determinazione testo Offline!",0);
anywheresoftware.b4a.keywords.Common.LogImpl("410092556",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
// Any failure in the splitting gives this fixed name instead of an exception.
return "errortitle.html";
 }
}
public static String  _freezeorientation(BA _ba) throws Exception{
// Lock the screen to the current rotation
switch (BA.switchObjectToInt(_getorientation(_ba),android.view.Surface.ROTATION_0,android.view.Surface.ROTATION_90,android.view.Surface.ROTATION_180,android.view.Surface.ROTATION_270)) {
case 0: 
// Rotation 0 is locked as portrait, 90 as landscape, 180 as reverse portrait and 270 as reverse
// landscape.
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 break;
case 1: 
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
 break;
case 2: 
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
 break;
case 3: 
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
 break;
default: 
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
 break;
}
;
return "";
}
/**
 * Reads the display rotation by reflection, calling getSystemService("window"), then
 * getDefaultDisplay and getRotation; the result is one of the Surface.ROTATION_ constants.
 */
public static int  _getorientation(BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext((_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod2("getSystemService","window","java.lang.String");
_r.Target = _r.RunMethod("getDefaultDisplay");
return (int) (BA.ObjectToNumber(_r.RunMethod("getRotation")));
}
/**
 * Returns the text-only part of an RSS item: the CDATA content with image parts dropped, tags
 * stripped and the ends trimmed.
 */
public static String  _ottienidescrizione(BA _ba,String _risposta) throws Exception{
String _brk = "";
anywheresoftware.b4a.objects.collections.List _seds = null;
anywheresoftware.b4a.objects.collections.List _firbr = null;
anywheresoftware.b4a.objects.collections.List _secbr = null;
anywheresoftware.b4a.objects.collections.List _pbr = null;
int _i = 0;
int _i1 = 0;
anywheresoftware.b4a.objects.collections.List _br = null;
int _ii1 = 0;
try { 
// Turning div tags into p tags lets the p-based splitting below also catch content wrapped in
// divs.
_risposta = _risposta.replace("<div>","<p>");
_risposta = _risposta.replace("</div>","</p>");
_risposta = _risposta.replace("&nbsp;","");
_brk = "";
// Text inside the CDATA section, split into paragraphs
_seds = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<!\\[CDATA\\[",_risposta));
// Only the first CDATA section is used; when the input has none, Get(1) throws and the catch
// returns the fallback text.
_firbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\]\\]>",BA.ObjectToString(_seds.Get(1))));
_secbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<p>",BA.ObjectToString(_firbr.Get(0))));
{
final int step147 = 1;
final int limit147 = _secbr.getSize()-1;
_i = 0 ;
for (;_i <= limit147 ;_i = _i + step147 ) {
_pbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</p>",BA.ObjectToString(_secbr.Get(_i))));
{
final int step150 = 1;
final int limit150 = _pbr.getSize()-1;
_i1 = 0 ;
for (;_i1 <= limit150 ;_i1 = _i1 + step150 ) {
// A part with no image gives a one-element list, and only those parts are appended whole; for
// "<p>Ciao</p><p><img src=\"a.jpg\" alt=\"x\"></p>" only "Ciao" is kept.
_br = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<img src=\"",BA.ObjectToString(_pbr.Get(_i1))));
// Keep only the parts without images
if (_br.getSize()-1==0) { 
{
final int step153 = 1;
final int limit153 = _br.getSize()-1;
_ii1 = 0 ;
for (;_ii1 <= limit153 ;_ii1 = _ii1 + step153 ) {
// Parts are joined with no separator, so text from consecutive paragraphs runs together unless
// tags inside them become spaces in _removetags.
_brk = _brk+BA.ObjectToString(_br.Get(_ii1));
 }
};
 };
 }
};
 }
};
// The joined text can still hold inline tags such as bold or links, which _removetags replaces
// with spaces before the ends are trimmed.
return _removetags(_ba,_brk).trim();
} 
       catch (Exception e39) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e39);
anywheresoftware.b4a.keywords.Common.LogImpl("49568278",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("49568279","Errore Ottenimento descrizione Articolo: "+_risposta,0);
return "Nessuna descrizione disponibile per quest'articolo.";
 }
}
/**
 * Uses the same CDATA and paragraph splitting as _ottienidescrizione, but returns the src of the
 * first image found, or "" when no part holds one or parsing fails.
 */
public static String  _ottieniimmagine(BA _ba,String _risposta) throws Exception{
anywheresoftware.b4a.objects.collections.List _seds = null;
anywheresoftware.b4a.objects.collections.List _firbr = null;
anywheresoftware.b4a.objects.collections.List _secbr = null;
anywheresoftware.b4a.objects.collections.List _pbr = null;
int _i = 0;
int _i1 = 0;
anywheresoftware.b4a.objects.collections.List _br = null;
try { 
_risposta = _risposta.replace("<div>","<p>");
_risposta = _risposta.replace("</div>","</p>");
_seds = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<!\\[CDATA\\[",_risposta));
_firbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\]\\]>",BA.ObjectToString(_seds.Get(1))));
_secbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<p>",BA.ObjectToString(_firbr.Get(0))));
{
final int step117 = 1;
final int limit117 = _secbr.getSize()-1;
_i = 0 ;
for (;_i <= limit117 ;_i = _i + step117 ) {
_pbr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</p>",BA.ObjectToString(_secbr.Get(_i))));
{
final int step120 = 1;
final int limit120 = _pbr.getSize()-1;
_i1 = 0 ;
for (;_i1 <= limit120 ;_i1 = _i1 + step120 ) {
_br = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<img src=\"",BA.ObjectToString(_pbr.Get(_i1))));
// First image found: return its src attribute
if (_br.getSize()-1>0) { 
_br = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<img src=\"",BA.ObjectToString(_pbr.Get(_i1))));
// The text after `<img src="` is cut at `" alt="`, so `<img src="a.jpg" alt="x">` gives "a.jpg";
// without an alt attribute right after src, the whole remainder is returned.
_br = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.QUOTE+" alt=\"",BA.ObjectToString(_br.Get(1))));
return BA.ObjectToString(_br.Get(0));
 };
 }
};
 }
};
} 
       catch (Exception e36) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e36);
anywheresoftware.b4a.keywords.Common.LogImpl("49633819",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("49633820","Errore Ottenimento immagine Articolo: "+_risposta,0);
return "";
 };
return "";
}
/**
 * Creates the Phone in _p; it has to run before _freezeorientation, _releaseorientation or
 * _setstatusbarcolor, which use it.
 */
public static String  _process_globals() throws Exception{
_p = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Returns the value stored under a key, the whole file when the key is blank, or "" when the file
 * or key is missing or reading fails.
 */
public static String  _readcustomsettings(BA _ba,String _filename,String _setting) throws Exception{
anywheresoftware.b4a.objects.collections.List _ssets = null;
int _i = 0;
String _finded = "";
try { 
// Settings files hold one "key=value" per line
if ((_filename).equals("")) { 
_filename = "settings";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
// A key made only of spaces counts as blank, so the whole file is returned as one string.
if ((_setting.replace(" ","")).equals("")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 }else {
_ssets = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
{
final int step70 = 1;
final int limit70 = _ssets.getSize()-1;
_i = 0 ;
for (;_i <= limit70 ;_i = _i + step70 ) {
_finded = BA.ObjectToString(_ssets.Get(_i));
if (_finded.contains(_setting+"=")) { 
// Only the first line containing "key=" is used, and every occurrence of "key=" is removed from it
// before trimming, so the line "lchange=290" gives "290".
return _finded.replace(_setting+"=","").trim();
 };
 }
};
 };
 }else {
return "";
 };
} 
       catch (Exception e29) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("410223633",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("410223634","Errore lettura Impostazioni!",0);
return "";
 };
return "";
}
public static String  _releaseorientation(BA _ba) throws Exception{
// Sets the unspecified orientation, which lets the system rotate the screen again after
// _freezeorientation.
_p.SetScreenOrientation((_ba.processBA != null ? _ba.processBA : _ba),android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
return "";
}
/**
 * Turns HTML into plain text: "&nbsp;" becomes a line break and each tag becomes one space, so
 * "<b>Ciao</b>" gives " Ciao ".
 */
public static String  _removetags(BA _ba,String _htmlcode) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_htmlcode = _htmlcode.replace("&nbsp;",anywheresoftware.b4a.keywords.Common.CRLF);
// Replace every HTML tag with a space
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("<[^>]*>",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_htmlcode);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _matcher1.getObject();
// replaceAll is called on the java.util.regex.Matcher through reflection, which replaces every
// match of the tag pattern in the whole string.
return BA.ObjectToString(_r.RunMethod2("replaceAll"," ","java.lang.String"));
}
/**
 * The value is a "|"-separated favourites line whose first field is the article url; the offline
 * copy is deleted first, then the line is removed from the favourites file.
 */
public static String  _rimuovi_preferito(BA _ba,String _conf) throws Exception{
anywheresoftware.b4a.objects.collections.List _rr = null;
anywheresoftware.b4a.objects.collections.List _fav = null;
int _i1 = 0;
_rr = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_conf));
// Remove the saved offline copy
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_determineofflinetitle(_ba,BA.ObjectToString(_rr.Get(0))));
// The favourites file must exist here, since ReadList is outside the try blocks and a failure
// leaves the method.
_fav = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites");
{
final int step181 = 1;
final int limit181 = _fav.getSize();
_i1 = 1 ;
for (;_i1 <= limit181 ;_i1 = _i1 + step181 ) {
try { 
// Lines are compared whole, so the value must match the line exactly as _aggiungi_preferito wrote
// it.
if ((_fav.Get(_i1-1)).equals(_conf)) { 
_fav.RemoveAt(_i1-1);
try { 
// The list is written back right after the removal, so a failed write is logged and the loop
// carries on.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites",_fav);
 } 
       catch (Exception e188) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e188);
anywheresoftware.b4a.keywords.Common.LogImpl("49699340",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
 };
 } 
       catch (Exception e193) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e193);
anywheresoftware.b4a.keywords.Common.LogImpl("49699344","Errore durante la rimozione del Preferito",0);
anywheresoftware.b4a.keywords.Common.LogImpl("49699345",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
 }
};
return "";
}
public static String  _rimuoviacapo(BA _ba,String _value) throws Exception{
// Trims first, then drops line feeds and turns carriage returns into spaces, so "a\r\nb" becomes
// "a b".
return _value.trim().replace("\n","").replace(anywheresoftware.b4a.keywords.Common.CRLF," ").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))," ");
}
/**
 * Gives the label one text colour while pressed and another while enabled, through an Android
 * ColorStateList built by reflection.
 */
public static String  _setcolorstatelist(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _elabel,int _color1,int _color2) throws Exception{
int[][] _states = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _cs = null;
_states = new int[2][];
{
int d0 = _states.length;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[1];
}
}
;
// ColorStateList uses the first state that matches, and a pressed view is usually enabled too, so
// the pressed entry must come first or color1 would never show.
_states[0] = new int[]{android.R.attr.state_pressed};
_states[1] = new int[]{android.R.attr.state_enabled};
_jo = new anywheresoftware.b4j.object.JavaObject();
// The colours line up with the states by index: color1 for pressed, color2 for enabled.
_jo.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,new int[]{_color1,_color2}});
_cs = new anywheresoftware.b4j.object.JavaObject();
_cs.setObject(_elabel.getObject());
_cs.RunMethod("setTextColor",new Object[]{_jo.getObject()});
return "";
}
/**
 * On Android 5.0 and later it sets the window's status bar colour; on 6.0 and later it also asks
 * for dark status bar icons on the given activity's view.
 */
public static String  _setstatusbarcolor(BA _ba,int _statusbarcolor,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
anywheresoftware.b4j.object.JavaObject _nw = null;
anywheresoftware.b4j.object.JavaObject _ww = null;
if (_p.getSdkVersion()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
_nw = new anywheresoftware.b4j.object.JavaObject();
_nw.InitializeContext((_ba.processBA != null ? _ba.processBA : _ba));
_ww = _nw.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The window must draw the system bar backgrounds and must not have a translucent status bar, or
// setStatusBarColor has no visible effect.
_ww.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_ww.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_ww.RunMethod("setStatusBarColor",new Object[]{_statusbarcolor});
 };
if (_p.getSdkVersion()>=android.os.Build.VERSION_CODES.M) { 
// _nw was set up in the block above, which always runs when this one does, because API level M is
// above LOLLIPOP.
_nw.setObject(_act.getObject());
// This call sets the visibility flags to this single value, so any other system UI flags on that
// view are cleared.
_nw.RunMethod("setSystemUiVisibility",new Object[]{android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR});
 };
return "";
}
/**
 * Replaces English day abbreviations in the whole string, then month abbreviations in the text
 * after the first comma, and returns only the first two comma-separated parts.
 */
public static String  _traducidatarss(BA _ba,String _rdate) throws Exception{
anywheresoftware.b4a.objects.collections.List _nrtdate = null;
// Translate day and month names of an RSS date into Italian
_rdate = _rdate.replace("Mon","Lunedì").replace("Tue","Martedì").replace("Wed","Mercoledì").replace("Thu","Giovedì").replace("Fri","Venerdì").replace("Sat","Sabato").replace("Sun","Domenica");
// A date with no comma has no second part, so Get(1) throws and the exception leaves the method.
_nrtdate = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(",",_rdate));
_nrtdate.Set(1,BA.ObjectToString(_nrtdate.Get(1)).replace("Jan","Gennaio").replace("Feb","Febbraio").replace("Mar","Marzo").replace("Apr","Aprile").replace("May","Maggio").replace("Jun","Giugno").replace("Jul","Luglio").replace("Aug","Agosto").replace("Sep","Settembre").replace("Oct","Ottobre").replace("Nov","Novembre").replace("Dec","Dicembre"));
// The two parts are joined back with a comma, so "Mon, 5 Feb" becomes "Lunedì, 5 Febbraio";
// anything after a second comma is dropped.
return BA.ObjectToString(_nrtdate.Get(0))+","+BA.ObjectToString(_nrtdate.Get(1));
}
/**
 * Stores "key=value" in a settings file: an identical line is left as it is, the first line
 * containing "key=" is replaced, and otherwise the pair is appended; every path returns True.
 */
public static boolean  _writecustomsettings(BA _ba,String _filename,String _setting,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _ssets = null;
int _i = 0;
String _finded = "";
if ((_filename).equals("")) { 
_filename = "settings";};
// An empty list is the starting point when the file does not exist yet, so the first write creates
// a file holding just this pair.
_ssets = new anywheresoftware.b4a.objects.collections.List();
_ssets.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_ssets = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
{
final int step48 = 1;
final int limit48 = _ssets.getSize()-1;
_i = 0 ;
for (;_i <= limit48 ;_i = _i + step48 ) {
_finded = BA.ObjectToString(_ssets.Get(_i));
if (_finded.contains(_setting+"=")) { 
// When the stored line already matches, the method returns without writing, so the file is only
// rewritten on a real change.
if (_finded.equals(_setting+"="+_value)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Update the existing entry
_ssets.Set(_i,_setting+"="+_value);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_ssets);
return anywheresoftware.b4a.keywords.Common.True;
 }
 };
 }
};
 };
// This is reached only when no line contains "key=", so each new key is added once at the end of
// the file.
_ssets.Add(_setting+"="+_value);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_ssets);
return anywheresoftware.b4a.keywords.Common.True;
}
}
