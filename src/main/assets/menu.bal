# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
userpanel, Panel, -, 0, 0, -1, 80
usercontrol, Button, userpanel, 10, 10, 60, 60
usertext, Label, userpanel, 80, 10, 230, 60
actionspanel, Panel, -, 0, 90, -1, 80
unobutton, Button, actionspanel, 0, 0, 106, 50
duebutton, Button, actionspanel, 106, 0, 106, 50
trebutton, Button, actionspanel, 212, 0, 106, 50
unolabel, Label, actionspanel, 0, 50, 106, 30
duelabel, Label, actionspanel, 106, 50, 106, 30
trelabel, Label, actionspanel, 212, 50, 106, 30
panelrecentevents2, Panel, -, 0, 180, -1, 200
loadeventprogress, ProgressBar, panelrecentevents2, 140, 80, 40, 40
