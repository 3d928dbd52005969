# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panel1, Panel, -, 0, 0, 160, 215
oraributton, Button, panel1, 10, 10, 140, 165
orarilabel, Label, panel1, 10, 175, 140, 30
panel2, Panel, -, 160, 0, 160, 215
settingbutton, Button, panel2, 10, 10, 140, 165
settinglabel, Label, panel2, 10, 175, 140, 30
panel3, Panel, -, 0, 215, 160, 215
informazionibutton, Button, panel3, 10, 10, 140, 165
informazionilabel, Label, panel3, 10, 175, 140, 30
panel4, Panel, -, 160, 215, 160, 215
prossbutton, Button, panel4, 10, 10, 140, 165
prosslabel, Label, panel4, 10, 175, 140, 30
