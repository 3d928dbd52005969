# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panel1, Panel, -, 0, 0, -1, -1
panel2, Panel, panel1, 0, 180, 320, 120
loadinganimation, ProgressBar, panel2, 140, 20, 40, 40
loadingtext, Label, panel2, 20, 60, 280, 30
immagineloading, ImageView, panel2, 130, 10, 60, 60
