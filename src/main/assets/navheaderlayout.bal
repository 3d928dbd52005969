# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panel1, Panel, -, 0, 0, -1, 160
labelnavheader, Label, panel1, 16, 100, 288, 40
