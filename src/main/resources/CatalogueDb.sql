-- Schema of the server database CatalogueDb (SQL Server).

CREATE TABLE registration (
    name NVARCHAR(100),
    mobileno NVARCHAR(20),
    email NVARCHAR(100),
    usertype NVARCHAR(50),
    shopname NVARCHAR(100),
    doorno NVARCHAR(50),
    street NVARCHAR(100),
    area NVARCHAR(100),
    city NVARCHAR(50),
    state NVARCHAR(50),
    pincode NVARCHAR(10),
    latttitude NVARCHAR(30),
    longtitude NVARCHAR(30),
    IsTruckBus BIT DEFAULT 0,
    IsLCV BIT DEFAULT 0,
    IsCar BIT DEFAULT 0,
    Is3W BIT DEFAULT 0,
    Is2W BIT DEFAULT 0,
    IsTractor BIT DEFAULT 0,
    IsOthers BIT DEFAULT 0
);

CREATE TABLE VideoTable (
    VideoName NVARCHAR(200),
    Video_Description NVARCHAR(1000),
    VideoUrl NVARCHAR(500)
);

CREATE TABLE whatsNew (
    WhatsNew_id INT IDENTITY(1,1) PRIMARY KEY,
    Status NVARCHAR(20),
    Vehicle_manufacturer NVARCHAR(100),
    Vehicle_Model NVARCHAR(100),
    Vehicle_Type NVARCHAR(50),
    Part_Number NVARCHAR(50),
    Description NVARCHAR(1000),
    Front_PartNo NVARCHAR(50),
    Rear_PartNo NVARCHAR(50),
    Product NVARCHAR(100),
    image NVARCHAR(200),
    Part_Type NVARCHAR(50),
    Size NVARCHAR(50),
    Grade NVARCHAR(50),
    Price NVARCHAR(20)
);

CREATE TABLE Feedback (
    name NVARCHAR(100),
    mobile NVARCHAR(20),
    email NVARCHAR(100),
    subject NVARCHAR(200),
    description NVARCHAR(2000),
    insertdate DATETIME,
    user_Type NVARCHAR(50)
);

CREATE TABLE SalesExecutive (
    EmailId NVARCHAR(100),
    Name NVARCHAR(100),
    Password NVARCHAR(100)
);

CREATE TABLE Notification (
    Notification_id INT IDENTITY(1,1) PRIMARY KEY,
    Description NVARCHAR(1000)
);
