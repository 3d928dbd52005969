# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
clv, CustomListView, -, 0, 0, -1, -1
titlepanel, Panel, -, 0, 0, -1, 80
titlecard, Panel, titlepanel, 8, 8, 304, 64
articletitle, Label, titlecard, 8, 8, 288, 48
imagepanel, Panel, -, 0, 0, -1, 140
immagine, Panel, imagepanel, 0, 0, 320, 130
loading, ProgressBar, imagepanel, 140, 45, 40, 40, hidden
webview1panel, Panel, -, 0, 0, -1, 200
webview1card, Panel, webview1panel, 8, 8, 304, 184
webview1, WebView, webview1card, 0, 0, 304, 184
webview2panel, Panel, -, 0, 0, -1, 120
webview2card, Panel, webview2panel, 8, 8, 304, 104
webview2, WebView, webview2card, 0, 0, 304, 104
panelfav, Panel, -, 0, 0, -1, 60
labelfav, Label, panelfav, 16, 10, 40, 40
lblaction2, Label, panelfav, 64, 10, 240, 40
viewpanel, Panel, -, 0, 0, -1, -1, hidden
webbig, WebView, viewpanel, 0, 0, -1, -1
dsbottomnavigationview1, BottomNavigationView, -, 0, -56, -1, 56
panelloading, Panel, -, 0, 0, -1, -1, hidden
