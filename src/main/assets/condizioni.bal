# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
lblcondizioni, Label, -, 20, 20, 280, 330
btnaccetta, Button, -, 90, 370, 140, 50
