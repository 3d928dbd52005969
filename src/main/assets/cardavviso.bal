# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panelavvisoload, Panel, -, 0, 0, -1, 80
progressbaravviso2, ProgressBar, panelavvisoload, 10, 20, 40, 40
lblavvisoload, Label, panelavvisoload, 65, 25, 200, 30
