# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
load, ProgressBar, -, 140, 195, 40, 40
