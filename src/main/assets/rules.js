// Called by PrivacyActivity once a page has loaded: puts the company and app names into the page.
function setCompany(name) { fill('company', name); }
function textModify(name) { fill('app', name); }
function fill(cls, text) { var els = document.getElementsByClassName(cls); for (var i = 0; i < els.length; i++) els[i].textContent = text; }
