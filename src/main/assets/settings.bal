# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
label13, Label, -, 10, 10, 300, 30
buttonacthome, Button, -, 10, 50, 100, 40
buttonactnotizie, Button, -, 110, 50, 100, 40
buttonactorario, Button, -, 210, 50, 100, 40
