/*
 * Builds the app's plain-text changelog from notes kept as fixed text keyed by version code.
 * _getchanges counts down from the installed version code to just above a given version and asks
 * _testi for each version's notes. It joins the non-empty results with CRLF. _testi returns the
 * lines of one version under a header made by codici._decodeversion, or an empty string when that
 * code has no notes. No state is shared between calls, and _getchanges logs any exception and
 * returns an empty string in its place.
 */
package quavonia.appmobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class changelog {
private static changelog mostCurrent = new changelog();
/**
 * The module is used only through static methods, so asking for an instance object always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public Common __c = null;
public main _main = null;
public starter _starter = null;
public codici _codici = null;
public httputils2service _httputils2service = null;
public mostracondizioni _mostracondizioni = null;
public notifiche_quavonia _notifiche_quavonia = null;
public visualizza _visualizza = null;
// Collects the notes of every version newer than the given one, newest first
public static String _getchanges(BA _ba,int _versione) throws Exception{
try {
int _times = 0;
String _s = "";
String _tmp = "";
int _l1 = _versione;
// The loop runs once per version code above _versione, so it runs versionCode minus _versione
// times; if _versione is already at or above the installed code it never runs and the result is
// empty.
while (_l1<anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) {
_l1 = _l1+1;
// The version asked for comes from _times, not _l1, so the walk goes downward from the installed
// code; with installed 296 and _versione 290 it asks for 296, 295, ..., 291 in that order.
_s = _testi(_ba,anywheresoftware.b4a.keywords.Common.Application.getVersionCode()-_times);
_times = _times+1;
// Versions without notes come back as empty strings and are skipped, so they leave no blank lines
// between entries.
if (anywheresoftware.b4a.keywords.Common.Not((_s.equals("")))) { 
_tmp = _tmp+_s+anywheresoftware.b4a.keywords.Common.CRLF;
 };
 }
;
// Each kept block already ends in CRLF and another CRLF is appended here, so trim removes the
// trailing line breaks from the last block.
return _tmp.trim();
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
// The exception is stored as the last exception before being logged, then a second log line gives
// a fixed message and the caller receives an empty string instead of an error.
anywheresoftware.b4a.keywords.Common.LogImpl("48323085",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48323086","Errore durante l'ottenimento delle informazioni per il Changelog",0);
return "";
 }
}
public static String  _process_globals() throws Exception{
return "";
}
public static String _testi(BA _ba,int _v) throws Exception{
// The list is filled with a header line and then the note lines for _v, and is flattened into one
// string at the end.
anywheresoftware.b4a.objects.collections.List _val = new anywheresoftware.b4a.objects.collections.List();
_val.Initialize();
// The header is always added first, so the list has exactly one item when no case below matches.
_val.Add("Versione "+codici._decodeversion(_ba,BA.NumberToString(_v)));
// switchObjectToInt gives the position of _v among the listed codes, so 250 maps to case 0 and 258
// to case 3; a code that is not listed matches no case and adds no lines.
switch (BA.switchObjectToInt(_v,250,252,254,258,259,261,262,264,265,266,267,268,269,280,287,290,292,296)) {
case 0: {
_val.Add(" * Release Stabile");
 break; }
case 1: {
_val.Add(" * Risolto problema di apertura di alcune circolari");
_val.Add(" * Aggiunto supporto per Tablet");
 break; }
case 2: {
_val.Add(" * Migliorate le Prestazioni: adesso l'App impiega un terzo del tempo per caricare un articolo e l'orario scolastico");
_val.Add(" * Migliorato il Layout : in alcune occasioni visualizzerai i contenuti con una maggior coerenza nella grafica, sono state eliminate quelle piccole imperfezioni che rendevano l'esperienza meno piacevole");
_val.Add(" * Adesso puoi ruotare lo smartphone quando utilizzi QuavoniaAPP");
_val.Add(" * Risolti alcuni errori importanti");
 break; }
case 3: {
_val.Add(" + Adesso puoi personalizzare le Azioni Rapide (clicca sull'icona a forma di matita)");
_val.Add(" + Puoi adesso decidere (nelle Impostazioni) che pagina visualizzare all'avvio di Quavonia APP: puoi scegliere tra Pagina Home, Notizie o Orario Scolastico");
_val.Add(" * Alcune migliorie");
_val.Add(" * Risolti alcuni bug");
 break; }
case 4: {
_val.Add(" * Piccole migliorie");
 break; }
case 5: {
_val.Add(" * Caricamenti ancora più veloci");
_val.Add(" + Migliorie nel Pannello Eventi della Pagine Home: sono mostrate adesso più informazioni");
_val.Add(" * E altro che non ricordo..");
 break; }
case 6: {
_val.Add(" * Sono stati risolti alcuni errori che non permettevano la visualizzazione del Pannello 'Ultimo Avviso' nella Pagina Home");
_val.Add(" * Altre ottimizzazioni e miglioramenti");
 break; }
case 7: {
_val.Add(" + E' stato aggiunto un piccolo paragrafo che mostra un'anteprima del contenuto dell'articolo");
_val.Add(" + Sono state aggiunte le notifiche per la sezione Eventi");
_val.Add(" * E' stata migliorata la gestione delle opzioni delle Notifiche: adesso puoi disattivarle con un tocco!");
_val.Add(" * Migliorato il layout degli elementi");
 break; }
case 8: {
_val.Add(" * Migliorata l'interfaccia: adesso le animazioni risulteranno più fluide e piacevoli");
_val.Add(" * La funzione Orario Scolastico è stata migliorata");
_val.Add(" * E' stato risolto un problema con la lettura Offline degli Eventi");
_val.Add(" * Altre correzioni e migliorie");
 break; }
case 9: {
_val.Add(" * Migliorata ancora una volta la funzione Orario Scolastico");
_val.Add(" * Miglioramenti nello scorrimento delle Pagine");
_val.Add(" * Risoluzione di problemi minori");
 break; }
case 10: {
_val.Add(" * Piccole migliorie nella gestione delle notifiche");
_val.Add(" * Altre ottimizzazioni e miglioramenti");
 break; }
case 11: {
_val.Add(" * La visualizzazione degli articoli è stata migliorata");
_val.Add(" * Risolti alcuni problemi che facevano chiudere inaspettatamente l'App");
_val.Add(" * Altre migliorie e ottimizzazioni");
 break; }
case 12: {
_val.Add(" * Migliorata l'interfaccia");
_val.Add(" * Migliorata la funzione \"Avvisi\"");
 break; }
case 13: {
_val.Add(" + Adesso per aprire un articolo non devi più attendere il caricamento degli Eventi!");
_val.Add(" + Puoi adesso scorrere tra le varie schede degli Eventi con uno Swipe");
_val.Add(" + Adesso Quavonia App supporta pienamente il Multi-Window!");
_val.Add(" * Migliorie nel design degli elementi");
_val.Add(" * Risolti alcuni problemi che impedivano il corretto funzionamento dell'App, soprattutto quando il collegamento dati (3G/4G) risultava instabile");
_val.Add(" - Rimosse alcune autorizzazioni inutili (Accesso a lettura e scrittura su memoria esterna)");
_val.Add(" + Auguro a tutti buone vacanze estive! Grazie per aver Scaricato QuavoniaApp, eventuali aggiornamenti di aggiunta di nuove funzionalità e correzioni di problemi riprenderanno a partire dal nuovo anno scolastico!");
 break; }
case 14: {
_val.Add(" * Miglioramenti nella gestione delle notifiche");
_val.Add(" * Buone Vacanze!"+anywheresoftware.b4a.keywords.Common.CRLF+" - Paolo");
 break; }
case 15: {
_val.Add(" + Aggiornato l'Orario Scolastico all'A.S. 2019/2020 (purtroppo i tecnici della scuola si sono dimenticati di aggiornare il file del server.. quindi ho provveduto io)");
_val.Add(" * Visualizzazione degli Articoli migliorata");
_val.Add(" * Piccole migliorie nell'interfaccia");
_val.Add(" * Risolti alcuni problemi (alcune Circolari non si aprivano)");
 break; }
case 16: {
_val.Add(" + Adesso puoi vedere e ingrandire le immagini degli avvisi! (Basta che ci clicchi sopra)");
_val.Add(" * Ottimizzazioni interne per migliorare leggermente l'esperienza");
_val.Add(" * Sono stati risolti alcuni problemi segnalati");
 break; }
case 17: {
_val.Add(" * Risolto un errore in cui le ultime notizie non venivano caricate correttamente");
 break; }
}
;
// _res stays empty unless notes were added, which lets _getchanges drop versions without notes.
String _res = "";
// Only the header line means there are no notes for this version
if (_val.getSize()>1) { 
{
final int step3 = 1;
final int limit3 = _val.getSize()-1;
// The step is fixed at 1, so this is a plain ascending pass over every item from index 0, header
// included, with each item followed by CRLF.
for (int _i = 0; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = (0 + _i + step3)) {
_res = _res+BA.ObjectToString(_val.Get(_i))+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
// The list is cleared once the text is built; only the returned string leaves the method.
_val.Clear();
return _res;
}
}
