# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panelchoosesearch, Panel, -, 0, 0, -1, 64
searchcircolari, Button, panelchoosesearch, 0, 0, 160, 64
searchnotizie, Button, panelchoosesearch, 160, 0, 160, 64
searchview1, Panel, -, 0, 0, -1, -1
