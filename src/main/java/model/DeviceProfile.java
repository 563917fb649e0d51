package model;

import base.BaseModel;

public class DeviceProfile extends BaseModel
{
}
