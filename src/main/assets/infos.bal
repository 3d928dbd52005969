# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panelaboutme2, Panel, -, 0, 0, -1, 200
mypicture, ImageView, panelaboutme2, 110, 20, 100, 100
