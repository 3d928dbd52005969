# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent)[, hidden]
# no views: the script only scales
