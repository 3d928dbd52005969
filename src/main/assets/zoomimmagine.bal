# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
immaginezoom, ImageView, -, 0, 0, -1, 300
saveuser, Button, -, 10, 370, 300, 50
