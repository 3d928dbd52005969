# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panel1, Panel, -, 40, 0, 240, 60
progressbarhome, ProgressBar, panel1, 10, 10, 40, 40
lblpulltorefreshhome, Label, panel1, 60, 15, 160, 30
