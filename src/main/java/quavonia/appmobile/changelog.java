package quavonia.appmobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class changelog {
private static changelog mostCurrent = new changelog();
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
int _times = (int) (0);
String _s = "";
String _tmp = "";
int _l1 = _versione;
while (_l1<anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) {
_l1 = (int) (_l1+1);
_s = _testi(_ba,anywheresoftware.b4a.keywords.Common.Application.getVersionCode()-_times);
_times = (int) (_times+1);
if (anywheresoftware.b4a.keywords.Common.Not((_s.equals("")))) { 
_tmp = _tmp+_s+anywheresoftware.b4a.keywords.Common.CRLF;
 };
 }
;
return _tmp.trim();
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("48323085",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48323086","Errore durante l'ottenimento delle informazioni per il Changelog",0);
return "";
 }
}
public static String  _process_globals() throws Exception{
return "";
}
public static String _testi(BA _ba,int _v) throws Exception{
anywheresoftware.b4a.objects.collections.List _val = new anywheresoftware.b4a.objects.collections.List();
_val.Initialize();
_val.Add((Object)("Versione "+codici._decodeversion(_ba,BA.NumberToString(_v))));
switch (BA.switchObjectToInt(_v,(int) (250),(int) (252),(int) (254),(int) (258),(int) (259),(int) (261),(int) (262),(int) (264),(int) (265),(int) (266),(int) (267),(int) (268),(int) (269),(int) (280),(int) (287),(int) (290),(int) (292),(int) (296))) {
case 0: {
_val.Add((Object)(" * Release Stabile"));
 break; }
case 1: {
_val.Add((Object)(" * Risolto problema di apertura di alcune circolari"));
_val.Add((Object)(" * Aggiunto supporto per Tablet"));
 break; }
case 2: {
_val.Add((Object)(" * Migliorate le Prestazioni: adesso l'App impiega un terzo del tempo per caricare un articolo e l'orario scolastico"));
_val.Add((Object)(" * Migliorato il Layout : in alcune occasioni visualizzerai i contenuti con una maggior coerenza nella grafica, sono state eliminate quelle piccole imperfezioni che rendevano l'esperienza meno piacevole"));
_val.Add((Object)(" * Adesso puoi ruotare lo smartphone quando utilizzi QuavoniaAPP"));
_val.Add((Object)(" * Risolti alcuni errori importanti"));
 break; }
case 3: {
_val.Add((Object)(" + Adesso puoi personalizzare le Azioni Rapide (clicca sull'icona a forma di matita)"));
_val.Add((Object)(" + Puoi adesso decidere (nelle Impostazioni) che pagina visualizzare all'avvio di Quavonia APP: puoi scegliere tra Pagina Home, Notizie o Orario Scolastico"));
_val.Add((Object)(" * Alcune migliorie"));
_val.Add((Object)(" * Risolti alcuni bug"));
 break; }
case 4: {
_val.Add((Object)(" * Piccole migliorie"));
 break; }
case 5: {
_val.Add((Object)(" * Caricamenti ancora più veloci"));
_val.Add((Object)(" + Migliorie nel Pannello Eventi della Pagine Home: sono mostrate adesso più informazioni"));
_val.Add((Object)(" * E altro che non ricordo.."));
 break; }
case 6: {
_val.Add((Object)(" * Sono stati risolti alcuni errori che non permettevano la visualizzazione del Pannello 'Ultimo Avviso' nella Pagina Home"));
_val.Add((Object)(" * Altre ottimizzazioni e miglioramenti"));
 break; }
case 7: {
_val.Add((Object)(" + E' stato aggiunto un piccolo paragrafo che mostra un'anteprima del contenuto dell'articolo"));
_val.Add((Object)(" + Sono state aggiunte le notifiche per la sezione Eventi"));
_val.Add((Object)(" * E' stata migliorata la gestione delle opzioni delle Notifiche: adesso puoi disattivarle con un tocco!"));
_val.Add((Object)(" * Migliorato il layout degli elementi"));
 break; }
case 8: {
_val.Add((Object)(" * Migliorata l'interfaccia: adesso le animazioni risulteranno più fluide e piacevoli"));
_val.Add((Object)(" * La funzione Orario Scolastico è stata migliorata"));
_val.Add((Object)(" * E' stato risolto un problema con la lettura Offline degli Eventi"));
_val.Add((Object)(" * Altre correzioni e migliorie"));
 break; }
case 9: {
_val.Add((Object)(" * Migliorata ancora una volta la funzione Orario Scolastico"));
_val.Add((Object)(" * Miglioramenti nello scorrimento delle Pagine"));
_val.Add((Object)(" * Risoluzione di problemi minori"));
 break; }
case 10: {
_val.Add((Object)(" * Piccole migliorie nella gestione delle notifiche"));
_val.Add((Object)(" * Altre ottimizzazioni e miglioramenti"));
 break; }
case 11: {
_val.Add((Object)(" * La visualizzazione degli articoli è stata migliorata"));
_val.Add((Object)(" * Risolti alcuni problemi che facevano chiudere inaspettatamente l'App"));
_val.Add((Object)(" * Altre migliorie e ottimizzazioni"));
 break; }
case 12: {
_val.Add((Object)(" * Migliorata l'interfaccia"));
_val.Add((Object)(" * Migliorata la funzione \"Avvisi\""));
 break; }
case 13: {
_val.Add((Object)(" + Adesso per aprire un articolo non devi più attendere il caricamento degli Eventi!"));
_val.Add((Object)(" + Puoi adesso scorrere tra le varie schede degli Eventi con uno Swipe"));
_val.Add((Object)(" + Adesso Quavonia App supporta pienamente il Multi-Window!"));
_val.Add((Object)(" * Migliorie nel design degli elementi"));
_val.Add((Object)(" * Risolti alcuni problemi che impedivano il corretto funzionamento dell'App, soprattutto quando il collegamento dati (3G/4G) risultava instabile"));
_val.Add((Object)(" - Rimosse alcune autorizzazioni inutili (Accesso a lettura e scrittura su memoria esterna)"));
_val.Add((Object)(" + Auguro a tutti buone vacanze estive! Grazie per aver Scaricato QuavoniaApp, eventuali aggiornamenti di aggiunta di nuove funzionalità e correzioni di problemi riprenderanno a partire dal nuovo anno scolastico!"));
 break; }
case 14: {
_val.Add((Object)(" * Miglioramenti nella gestione delle notifiche"));
_val.Add((Object)(" * Buone Vacanze!"+anywheresoftware.b4a.keywords.Common.CRLF+" - Paolo"));
 break; }
case 15: {
_val.Add((Object)(" + Aggiornato l'Orario Scolastico all'A.S. 2019/2020 (purtroppo i tecnici della scuola si sono dimenticati di aggiornare il file del server.. quindi ho provveduto io)"));
_val.Add((Object)(" * Visualizzazione degli Articoli migliorata"));
_val.Add((Object)(" * Piccole migliorie nell'interfaccia"));
_val.Add((Object)(" * Risolti alcuni problemi (alcune Circolari non si aprivano)"));
 break; }
case 16: {
_val.Add((Object)(" + Adesso puoi vedere e ingrandire le immagini degli avvisi! (Basta che ci clicchi sopra)"));
_val.Add((Object)(" * Ottimizzazioni interne per migliorare leggermente l'esperienza"));
_val.Add((Object)(" * Sono stati risolti alcuni problemi segnalati"));
 break; }
case 17: {
_val.Add((Object)(" * Risolto un errore in cui le ultime notizie non venivano caricate correttamente"));
 break; }
}
;
String _res = "";
// Only the header line means there are no notes for this version
if (_val.getSize()>1) { 
{
final int step3 = 1;
final int limit3 = (int) (_val.getSize()-1);
for (int _i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_res = _res+BA.ObjectToString(_val.Get(_i))+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
_val.Clear();
return _res;
}
}
