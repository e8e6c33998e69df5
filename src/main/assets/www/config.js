var config = {
    screenDirection: "landscape"
};
