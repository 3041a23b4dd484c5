{"views":[
{"name": "btnprinter", "type": "Button", "parent": "", "left": 10, "top": 10, "width": 340, "height": 45, "text": "Bluetooth printer"},
{"name": "cbbluetoothasdefault", "type": "CheckBox", "parent": "", "left": 10, "top": 60, "width": 340, "height": 40, "text": "Bluetooth printer as default"},
{"name": "txtprinterip", "type": "EditText", "parent": "", "left": 10, "top": 110, "width": 340, "height": 45, "text": ""},
{"name": "txtport", "type": "EditText", "parent": "", "left": 10, "top": 160, "width": 340, "height": 45, "text": ""},
{"name": "txtcodepage", "type": "EditText", "parent": "", "left": 10, "top": 210, "width": 340, "height": 45, "text": ""},
{"name": "txtbeep", "type": "EditText", "parent": "", "left": 10, "top": 260, "width": 340, "height": 45, "text": ""},
{"name": "cbcutpaper", "type": "CheckBox", "parent": "", "left": 10, "top": 310, "width": 340, "height": 40, "text": "Cut paper"},
{"name": "cbinside", "type": "CheckBox", "parent": "", "left": 10, "top": 355, "width": 340, "height": 40, "text": "Inside printer"},
{"name": "cbcloudasdefault", "type": "CheckBox", "parent": "", "left": 10, "top": 400, "width": 340, "height": 40, "text": "Network printer as default"},
{"name": "btnprintcodepage", "type": "Button", "parent": "", "left": 10, "top": 450, "width": 340, "height": 45, "text": "Print code pages"},
{"name": "btnprinttestpage", "type": "Button", "parent": "", "left": 10, "top": 500, "width": 340, "height": 45, "text": "Test print"},
{"name": "btnsave", "type": "Button", "parent": "", "left": 0, "top": 560, "width": 180, "height": 50, "text": "Save"},
{"name": "btncancel", "type": "Button", "parent": "", "left": 180, "top": 560, "width": 180, "height": 50, "text": "Cancel"}
]}
