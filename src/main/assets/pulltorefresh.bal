# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panel1, Panel, -, 60, 0, 200, 60
lblpulltorefresh, Label, panel1, 10, 15, 180, 30
