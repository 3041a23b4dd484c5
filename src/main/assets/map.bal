{"views":[
{"name": "mapfragment1", "type": "anywheresoftware.b4a.objects.MapFragmentWrapper", "parent": "", "left": 0, "top": 0, "width": 360, "height": 640}
]}
