{"views":[
{"name": "anotherprogressbar1", "type": "Custom:poseidon.animamenu.mobile.anotherprogressbar", "parent": "", "left": 0, "top": 4, "width": 300, "height": 11, "text": ""}
]}
